/*
 * Feeds a ViewPager one centred 22sp TextView per string in the paginas_pro array, building a page
 * when the pager asks for a position and removing it when the pager releases it.
 */
package helpers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetro.bingo.R;

/**
 * Pages of the PRO dialog: one TextView per entry of the paginas_pro array.
 */
public class PagerProAdapter extends PagerAdapter {

    private final Context context;
    private final String[] paginas;

    public PagerProAdapter(Context context) {
        this.context = context;
        // The array is read once here, so getCount and the page texts stay fixed for this
        // adapter's life.
        this.paginas = context.getResources().getStringArray(R.array.paginas_pro);
    }

    @Override
    public int getCount() {
        return paginas.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is all the
        // pager needs.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView pagina = new TextView(context);
        pagina.setText(paginas[position]);
        pagina.setGravity(Gravity.CENTER);
        pagina.setTextSize(22);
        container.addView(pagina);
        return pagina;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the TextView that instantiateItem added, so removing it undoes exactly
        // that add.
        container.removeView((View) object);
    }
}
