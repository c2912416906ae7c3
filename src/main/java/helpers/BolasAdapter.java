/*
 * Adapts a list of Bola objects to a list-style view, showing each ball's number in an inflated
 * bola layout.
 */
package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatetro.bingo.R;

import java.util.List;

import models.Bola;

public class BolasAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in, not copied.
     */
    private final List<Bola> bolas;
    private final Context context;


    public BolasAdapter(
            Context context,
            List<Bola> bolas) {

        this.context = context;
        this.bolas = bolas;

    }

    @Override
    public int getCount() {
        return this.bolas.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bolas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the Bola's own id field as the row id rather than the position.
        return this.bolas.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Bola bola = this.bolas.get(position);

        // Recupera o novo LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(this.context);

        // Checa se a view já existe
        // Se não, infla a partir do layout bola.xml
        View view = convertView;
        // Recycled views are reused as they are and only their text is reset below. attachToRoot
        // is false so the parent adds the view itself.
        if (view == null)
            view = inflater.inflate(R.layout.bola, parent, false);

        TextView bolaid = (TextView) view.findViewById(R.id.bolaid);
        bolaid.setText(String.valueOf(bola.numero));

        return view;
    }

}
