/*
 * Renders each Cartela in an ArrayAdapter as a small card: the title plus a five-by-five grid of
 * TextViews, one per column letter and row. Values come from the card's colunaB, colunaI, colunaN,
 * colunaG and colunaO lists, read by index 0 to 4. Each list must therefore hold at least five
 * entries, or get throws IndexOutOfBoundsException while the row is drawn.
 */
package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quatetro.bingo.R;

import java.util.ArrayList;

import models.Cartela;

public class CartelinhaAdapter extends ArrayAdapter<Cartela> {
    public CartelinhaAdapter(Context context, ArrayList<Cartela> cartelas) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter's default text binding.
        super(context, 0, cartelas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Cartela cartela = getItem(position);

        // Inflates cartelinha only when there is no recycled view. A reused view keeps its layout,
        // and every cell is overwritten below, so no text from an earlier card remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cartelinha, parent, false);
        }

        // The twenty-six cell lookups run on every call, for new and recycled views alike.
        TextView idcartelinha = (TextView) convertView.findViewById(R.id.idcartelinha);
        TextView col_b1 = (TextView) convertView.findViewById(R.id.col_b1);
        TextView col_b2 = (TextView) convertView.findViewById(R.id.col_b2);
        TextView col_b3 = (TextView) convertView.findViewById(R.id.col_b3);
        TextView col_b4 = (TextView) convertView.findViewById(R.id.col_b4);
        TextView col_b5 = (TextView) convertView.findViewById(R.id.col_b5);
        TextView col_i1 = (TextView) convertView.findViewById(R.id.col_i1);
        TextView col_i2 = (TextView) convertView.findViewById(R.id.col_i2);
        TextView col_i3 = (TextView) convertView.findViewById(R.id.col_i3);
        TextView col_i4 = (TextView) convertView.findViewById(R.id.col_i4);
        TextView col_i5 = (TextView) convertView.findViewById(R.id.col_i5);
        TextView col_n1 = (TextView) convertView.findViewById(R.id.col_n1);
        TextView col_n2 = (TextView) convertView.findViewById(R.id.col_n2);
        TextView col_n3 = (TextView) convertView.findViewById(R.id.col_n3);
        TextView col_n4 = (TextView) convertView.findViewById(R.id.col_n4);
        TextView col_n5 = (TextView) convertView.findViewById(R.id.col_n5);
        TextView col_g1 = (TextView) convertView.findViewById(R.id.col_g1);
        TextView col_g2 = (TextView) convertView.findViewById(R.id.col_g2);
        TextView col_g3 = (TextView) convertView.findViewById(R.id.col_g3);
        TextView col_g4 = (TextView) convertView.findViewById(R.id.col_g4);
        TextView col_g5 = (TextView) convertView.findViewById(R.id.col_g5);
        TextView col_o1 = (TextView) convertView.findViewById(R.id.col_o1);
        TextView col_o2 = (TextView) convertView.findViewById(R.id.col_o2);
        TextView col_o3 = (TextView) convertView.findViewById(R.id.col_o3);
        TextView col_o4 = (TextView) convertView.findViewById(R.id.col_o4);
        TextView col_o5 = (TextView) convertView.findViewById(R.id.col_o5);


        // titulo must be non-null, since toString is called on it.
        idcartelinha.setText(cartela.titulo.toString());
        // Entries are turned into text with toString, so a null entry in any column list throws
        // NullPointerException.
        col_b1.setText(cartela.colunaB.get(0).toString());
        col_b2.setText(cartela.colunaB.get(1).toString());
        col_b3.setText(cartela.colunaB.get(2).toString());
        col_b4.setText(cartela.colunaB.get(3).toString());
        col_b5.setText(cartela.colunaB.get(4).toString());
        col_i1.setText(cartela.colunaI.get(0).toString());
        col_i2.setText(cartela.colunaI.get(1).toString());
        col_i3.setText(cartela.colunaI.get(2).toString());
        col_i4.setText(cartela.colunaI.get(3).toString());
        col_i5.setText(cartela.colunaI.get(4).toString());
        col_n1.setText(cartela.colunaN.get(0).toString());
        col_n2.setText(cartela.colunaN.get(1).toString());
        // The third N cell always shows the literal "x"; colunaN's entry at index 2 is not read,
        // though the list still needs it so that indexes 3 and 4 exist.
        col_n3.setText("x");
        col_n4.setText(cartela.colunaN.get(3).toString());
        col_n5.setText(cartela.colunaN.get(4).toString());
        col_g1.setText(cartela.colunaG.get(0).toString());
        col_g2.setText(cartela.colunaG.get(1).toString());
        col_g3.setText(cartela.colunaG.get(2).toString());
        col_g4.setText(cartela.colunaG.get(3).toString());
        col_g5.setText(cartela.colunaG.get(4).toString());
        col_o1.setText(cartela.colunaO.get(0).toString());
        col_o2.setText(cartela.colunaO.get(1).toString());
        col_o3.setText(cartela.colunaO.get(2).toString());
        col_o4.setText(cartela.colunaO.get(3).toString());
        col_o5.setText(cartela.colunaO.get(4).toString());


        return convertView;

    }
}
