/*
 * Binds the card editing form of AddActivity to a Cartela. The constructor looks up the title
 * field and twenty-five number fields. pegaCartela parses them into the held Cartela, and
 * preencheFormulario fills the fields from a given Cartela and makes it the held one. Calling
 * preencheFormulario before pegaCartela therefore edits that existing object in place; without it,
 * pegaCartela fills the fresh Cartela made in the constructor.
 */
package helpers;

import android.widget.TextView;

import com.quatetro.bingo.AddActivity;
import com.quatetro.bingo.R;

import models.Cartela;

public class FormularioHelper {

    /**
     * Form fields named by column letter and row 1 to 5, paired one to one with the c_ fields of
     * Cartela.
     */
    private final TextView campoTitulo;
    private final TextView campo_b1;
    private final TextView campo_b2;
    private final TextView campo_b3;
    private final TextView campo_b4;
    private final TextView campo_b5;
    private final TextView campo_i1;
    private final TextView campo_i2;
    private final TextView campo_i3;
    private final TextView campo_i4;
    private final TextView campo_i5;
    private final TextView campo_n1;
    private final TextView campo_n2;
    private final TextView campo_n3;
    private final TextView campo_n4;
    private final TextView campo_n5;
    private final TextView campo_g1;
    private final TextView campo_g2;
    private final TextView campo_g3;
    private final TextView campo_g4;
    private final TextView campo_g5;
    private final TextView campo_o1;
    private final TextView campo_o2;
    private final TextView campo_o3;
    private final TextView campo_o4;
    private final TextView campo_o5;
    /**
     * Target that pegaCartela writes into and returns; the same instance is returned on every call
     * until preencheFormulario replaces it.
     */
    private Cartela cartela;

    /**
     * The activity's content view must already be set, or these lookups return null and later
     * setText or getText calls throw NullPointerException.
     */
    public FormularioHelper(AddActivity activity) {

        campoTitulo = (TextView) activity.findViewById(R.id.tituloCartela);
        campo_b1 = (TextView) activity.findViewById(R.id.col_b1);
        campo_b2 = (TextView) activity.findViewById(R.id.col_b2);
        campo_b3 = (TextView) activity.findViewById(R.id.col_b3);
        campo_b4 = (TextView) activity.findViewById(R.id.col_b4);
        campo_b5 = (TextView) activity.findViewById(R.id.col_b5);
        campo_i1 = (TextView) activity.findViewById(R.id.col_i1);
        campo_i2 = (TextView) activity.findViewById(R.id.col_i2);
        campo_i3 = (TextView) activity.findViewById(R.id.col_i3);
        campo_i4 = (TextView) activity.findViewById(R.id.col_i4);
        campo_i5 = (TextView) activity.findViewById(R.id.col_i5);
        campo_n1 = (TextView) activity.findViewById(R.id.col_n1);
        campo_n2 = (TextView) activity.findViewById(R.id.col_n2);
        campo_n3 = (TextView) activity.findViewById(R.id.col_n3);
        campo_n4 = (TextView) activity.findViewById(R.id.col_n4);
        campo_n5 = (TextView) activity.findViewById(R.id.col_n5);
        campo_g1 = (TextView) activity.findViewById(R.id.col_g1);
        campo_g2 = (TextView) activity.findViewById(R.id.col_g2);
        campo_g3 = (TextView) activity.findViewById(R.id.col_g3);
        campo_g4 = (TextView) activity.findViewById(R.id.col_g4);
        campo_g5 = (TextView) activity.findViewById(R.id.col_g5);
        campo_o1 = (TextView) activity.findViewById(R.id.col_o1);
        campo_o2 = (TextView) activity.findViewById(R.id.col_o2);
        campo_o3 = (TextView) activity.findViewById(R.id.col_o3);
        campo_o4 = (TextView) activity.findViewById(R.id.col_o4);
        campo_o5 = (TextView) activity.findViewById(R.id.col_o5);

        // Fresh card used when the form is for a new entry and preencheFormulario is never called.
        this.cartela = new Cartela();

    }

    /**
     * Each value goes through Integer.parseInt, so an empty field or text such as "12a" throws
     * NumberFormatException. Fields are written in order, so a failure at campo_g2 leaves the
     * title and the first sixteen numbers already changed on the held Cartela.
     */
    public Cartela pegaCartela() {

        // The title is taken as typed, including empty text; only the numbers are parsed.
        cartela.titulo = campoTitulo.getText().toString();
        cartela.c_b1 = Integer.parseInt(campo_b1.getText().toString());
        cartela.c_b2 = Integer.parseInt(campo_b2.getText().toString());
        cartela.c_b3 = Integer.parseInt(campo_b3.getText().toString());
        cartela.c_b4 = Integer.parseInt(campo_b4.getText().toString());
        cartela.c_b5 = Integer.parseInt(campo_b5.getText().toString());
        cartela.c_i1 = Integer.parseInt(campo_i1.getText().toString());
        cartela.c_i2 = Integer.parseInt(campo_i2.getText().toString());
        cartela.c_i3 = Integer.parseInt(campo_i3.getText().toString());
        cartela.c_i4 = Integer.parseInt(campo_i4.getText().toString());
        cartela.c_i5 = Integer.parseInt(campo_i5.getText().toString());
        cartela.c_n1 = Integer.parseInt(campo_n1.getText().toString());
        cartela.c_n2 = Integer.parseInt(campo_n2.getText().toString());
        // The N column's third field is parsed like the others, so the form must hold a number
        // there too.
        cartela.c_n3 = Integer.parseInt(campo_n3.getText().toString());
        cartela.c_n4 = Integer.parseInt(campo_n4.getText().toString());
        cartela.c_n5 = Integer.parseInt(campo_n5.getText().toString());
        cartela.c_g1 = Integer.parseInt(campo_g1.getText().toString());
        cartela.c_g2 = Integer.parseInt(campo_g2.getText().toString());
        cartela.c_g3 = Integer.parseInt(campo_g3.getText().toString());
        cartela.c_g4 = Integer.parseInt(campo_g4.getText().toString());
        cartela.c_g5 = Integer.parseInt(campo_g5.getText().toString());
        cartela.c_o1 = Integer.parseInt(campo_o1.getText().toString());
        cartela.c_o2 = Integer.parseInt(campo_o2.getText().toString());
        cartela.c_o3 = Integer.parseInt(campo_o3.getText().toString());
        cartela.c_o4 = Integer.parseInt(campo_o4.getText().toString());
        cartela.c_o5 = Integer.parseInt(campo_o5.getText().toString());

        // Returns the held object, not a copy, so callers keeping it see later changes.
        return cartela;
    }

    /**
     * Numbers are shown with String.valueOf: c_b1 = 7 shows "7", which pegaCartela parses back to
     * 7. titulo must be non-null, since toString is called on it.
     */
    public void preencheFormulario(Cartela cartela) {

        campoTitulo.setText(cartela.titulo.toString());
        campo_b1.setText(String.valueOf(cartela.c_b1));
        campo_b2.setText(String.valueOf(cartela.c_b2));
        campo_b3.setText(String.valueOf(cartela.c_b3));
        campo_b4.setText(String.valueOf(cartela.c_b4));
        campo_b5.setText(String.valueOf(cartela.c_b5));
        campo_i1.setText(String.valueOf(cartela.c_i1));
        campo_i2.setText(String.valueOf(cartela.c_i2));
        campo_i3.setText(String.valueOf(cartela.c_i3));
        campo_i4.setText(String.valueOf(cartela.c_i4));
        campo_i5.setText(String.valueOf(cartela.c_i5));
        campo_n1.setText(String.valueOf(cartela.c_n1));
        campo_n2.setText(String.valueOf(cartela.c_n2));
        campo_n3.setText(String.valueOf(cartela.c_n3));
        campo_n4.setText(String.valueOf(cartela.c_n4));
        campo_n5.setText(String.valueOf(cartela.c_n5));
        campo_g1.setText(String.valueOf(cartela.c_g1));
        campo_g2.setText(String.valueOf(cartela.c_g2));
        campo_g3.setText(String.valueOf(cartela.c_g3));
        campo_g4.setText(String.valueOf(cartela.c_g4));
        campo_g5.setText(String.valueOf(cartela.c_g5));
        campo_o1.setText(String.valueOf(cartela.c_o1));
        campo_o2.setText(String.valueOf(cartela.c_o2));
        campo_o3.setText(String.valueOf(cartela.c_o3));
        campo_o4.setText(String.valueOf(cartela.c_o4));
        campo_o5.setText(String.valueOf(cartela.c_o5));

        // pegaCartela writes only the title and the number fields of this object, so anything else
        // it carries stays as it was loaded.
        this.cartela = cartela;

    }


}
