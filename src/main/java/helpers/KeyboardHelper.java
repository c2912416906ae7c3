package helpers;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quatetro.bingo.PrincipalActivity;
import com.quatetro.bingo.R;

import db.BolaDao;

import java.util.ArrayList;
import java.util.Collections;

import models.Bola;

/**
 * The draw keyboard of PrincipalActivity. A letter shows its column's fifteen numbers, a number
 * shows in sorteio_bola, btn_marcar stores it as a called ball, and btn_desfaz / btn_refaz take
 * back and call again the latest ball. Each change redraws the called balls and the cards.
 */
public class KeyboardHelper {

    PrincipalActivity activity;
    BolaDao dao;
    TextView sorteio_bola;
    GridView bolas_chamadas;
    Button[] botoesNumeros = new Button[15];
    ArrayList<Integer> chamadas = new ArrayList<>();
    /**
     * Numbers taken back by btn_desfaz, the latest last. A new call through btn_marcar empties it.
     */
    ArrayList<Integer> desfeitas = new ArrayList<>();
    /**
     * First number on the number buttons: 1 for B, 16 for I, 31 for N, 46 for G and 61 for O.
     */
    int inicioColuna = 1;
    /**
     * The number shown in sorteio_bola, 0 while none is chosen.
     */
    int numeroEscolhido = 0;

    /**
     * Built right after setContentView, so it looks up its views itself.
     */
    public KeyboardHelper(PrincipalActivity principalActivity) {
        this.activity = principalActivity;
        this.dao = new BolaDao(activity);
        sorteio_bola = (TextView) activity.findViewById(R.id.sorteio_bola);
        bolas_chamadas = (GridView) activity.findViewById(R.id.bolas_chamadas);

        int[] letras = {R.id.marca_btn_b, R.id.marca_btn_i, R.id.marca_btn_n, R.id.marca_btn_g, R.id.marca_btn_o};
        for (int k = 0; k < letras.length; k++) {
            final int inicio = 1 + 15 * k;
            activity.findViewById(letras[k]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inicioColuna = inicio;
                    marcaBotoes();
                }
            });
        }

        int[] numeros = {R.id.marca_btn_1, R.id.marca_btn_2, R.id.marca_btn_3, R.id.marca_btn_4, R.id.marca_btn_5,
                R.id.marca_btn_6, R.id.marca_btn_7, R.id.marca_btn_8, R.id.marca_btn_9, R.id.marca_btn_10,
                R.id.marca_btn_11, R.id.marca_btn_12, R.id.marca_btn_13, R.id.marca_btn_14, R.id.marca_btn_15};
        for (int k = 0; k < numeros.length; k++) {
            botoesNumeros[k] = (Button) activity.findViewById(numeros[k]);
            botoesNumeros[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numeroEscolhido = Integer.parseInt(((Button) v).getText().toString());
                    sorteio_bola.setText(String.valueOf(numeroEscolhido));
                }
            });
        }

        activity.findViewById(R.id.btn_marcar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen number, or with one already called, nothing is stored.
                if (numeroEscolhido > 0 && !chamadas.contains(numeroEscolhido)) {
                    desfeitas.clear();
                    chama(numeroEscolhido);
                }
            }
        });

        TextView btn_desfaz = (TextView) activity.findViewById(R.id.btn_desfaz);
        btn_desfaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dao.open();
                ArrayList<Bola> bolas = dao.getAll();
                // getAll returns the balls in the order they were stored, so the last is the latest.
                if (bolas.size() > 0) {
                    Bola ultima = bolas.get(bolas.size() - 1);
                    dao.deleta(ultima);
                    desfeitas.add(ultima.numero);
                }
                dao.close();
                redesenha();
            }
        });

        TextView btn_refaz = (TextView) activity.findViewById(R.id.btn_refaz);
        btn_refaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (desfeitas.size() > 0) {
                    chama(desfeitas.remove(desfeitas.size() - 1));
                }
            }
        });
    }

    private void chama(int numero) {
        dao.open();
        dao.create(new String[]{String.valueOf(numero)});
        dao.close();
        redesenha();
    }

    /**
     * CartelasAdapter reads the called balls only when it is built, so the cards are loaded again.
     */
    private void redesenha() {
        desenhaBolasChamadas();
        activity.carregaLista();
    }

    /**
     * Lists the called balls in the draw tab, smallest first, and marks them on the number buttons.
     */
    public void desenhaBolasChamadas() {
        dao.open();
        ArrayList<Bola> bolas = dao.getAll();
        dao.close();
        Collections.sort(bolas, new Bola());
        chamadas = new ArrayList<>();
        for (Bola b : bolas) {
            chamadas.add(b.numero);
        }
        bolas_chamadas.setAdapter(new BolasAdapter(activity, bolas));
        marcaBotoes();
    }

    private void marcaBotoes() {
        for (int k = 0; k < botoesNumeros.length; k++) {
            int numero = inicioColuna + k;
            botoesNumeros[k].setText(String.valueOf(numero));
            botoesNumeros[k].setBackgroundResource(chamadas.contains(numero) ? R.drawable.button_bolachamada : R.drawable.button);
        }
    }
}
