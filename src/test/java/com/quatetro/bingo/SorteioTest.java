/*
 * Robolectric tests of the main screen's drawing flow: calling numbers, the undo and redo buttons,
 * the number keyboard and the winners list. Before each test the main activity opens with the
 * tutorial off and one card named Sala, kept in the shared field principal. Each test calls
 * numbers through the chama helper and then checks the listed balls, the last ball shown, the
 * keyboard key backgrounds and the background resource of a cell on the first card shown. Some
 * tests also go through the settings screen and back, then check how the winners change when a
 * line setting is flipped.
 */
package com.quatetro.bingo;

import static com.quatetro.bingo.Apoio.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SorteioTest {

    /**
     * Set fresh in cartela before every test; all helpers below read the live activity through it.
     */
    ActivityController<PrincipalActivity> principal;

    @Before
    public void cartela() {
        // Runs before abre, so the activity starts with no tutorial tooltip in the way of the
        // clicks.
        semTutorial();
        principal = abre();
        adicionaCartela(principal, "Sala");
    }

    private String bolasListadas() {
        GridView grade = principal.get().findViewById(R.id.bolas_chamadas);
        StringBuilder bolas = new StringBuilder();
        for (int k = 0; k < grade.getAdapter().getCount(); k++) {
            // Builds the string from each Bola's numero in adapter order, with a space between
            // them. After calling 20 then 3 it reads "3 20". With no calls the loop never runs and
            // trim gives an empty string, which enganosNaoChamamNada checks.
            bolas.append(((models.Bola) grade.getAdapter().getItem(k)).numero).append(' ');
        }
        return bolas.toString().trim();
    }

    private int fundo(View celula) {
        // Robolectric's shadow reports which drawable resource the background was created from, so
        // tests compare R.drawable ids rather than pixels.
        return shadowOf(celula.getBackground()).getCreatedFromResId();
    }

    private View celula(int id) {
        // Child 0 is the first card view laid out in the grid, so after setSelection scrolls the
        // grid it can be a different card.
        return principal.get().gridView.getChildAt(0).findViewById(id);
    }

    /** Flips one settings toggle through the menu and comes back to the main screen. */
    private void alternaNaConfiguracao(int botao) {
        principal.get().btn_menu.performClick();
        ConfigActivity config = proxima(principal.get(), ConfigActivity.class).get();
        config.findViewById(botao).performClick();
        // Back finishes the settings screen; devolve then returns control to the main activity
        // before the next assertions.
        config.onBackPressed();
        devolve(principal, config);
    }

    @Test
    public void chamaDesfazERefaz() {
        PrincipalActivity activity = principal.get();
        // Calls 20 then 3. The big ball shows the last call, 3, the card cell holding 3 turns red,
        // and keyboard key 3 gets the called-ball background while key 4 keeps the plain one.
        chama(activity, 20, 3);
        assertEquals("3 20", bolasListadas());
        assertEquals("3", ((TextView) activity.findViewById(R.id.sorteio_bola)).getText().toString());
        assertEquals(R.drawable.bg_red, fundo(celula(R.id.col_b3)));
        Button tres = activity.findViewById(R.id.marca_btn_3);
        assertEquals(R.drawable.button_bolachamada, fundo(tres));
        assertEquals(R.drawable.button, fundo(activity.findViewById(R.id.marca_btn_4)));
        // Once letter O is chosen, the digit key 3 stands for 63, so its label changes.
        activity.findViewById(R.id.marca_btn_o).performClick();
        assertEquals("63", tres.getText().toString());

        // Undo takes back the last call, 3, leaving only 20 and a white cell; redo restores 3 and
        // the red cell.
        activity.findViewById(R.id.btn_desfaz).performClick();
        ocioso();
        assertEquals("20", bolasListadas());
        assertEquals(R.drawable.bg_white, fundo(celula(R.id.col_b3)));
        activity.findViewById(R.id.btn_refaz).performClick();
        ocioso();
        assertEquals("3 20", bolasListadas());
        assertEquals(R.drawable.bg_red, fundo(celula(R.id.col_b3)));
    }

    @Test
    public void enganosNaoChamamNada() {
        PrincipalActivity activity = principal.get();
        // With the keyboard open and nothing typed, mark, undo and redo must all leave the list
        // empty.
        activity.btn_keyboard.performClick();
        activity.findViewById(R.id.btn_marcar).performClick();
        activity.findViewById(R.id.btn_desfaz).performClick();
        activity.findViewById(R.id.btn_refaz).performClick();
        assertEquals("", bolasListadas());

        chama(activity, 7, 8);
        // Undo drops 8. Calling 9 afterwards leaves redo nothing to restore, and marking again
        // with no number adds nothing, so the list is "7 9".
        activity.findViewById(R.id.btn_desfaz).performClick();
        chama(activity, 9);
        activity.findViewById(R.id.btn_refaz).performClick();
        activity.findViewById(R.id.btn_marcar).performClick();
        assertEquals("7 9", bolasListadas());
    }

    @Test
    public void vencedorSegueAColunaEAConfiguracao() {
        PrincipalActivity activity = principal.get();
        // Balls 1 to 5 complete column B of Sala, so it is listed as a winner with label B, and
        // cell B1 shows yellow instead of red.
        chama(activity, 1, 2, 3, 4, 5);
        assertEquals("B:Sala", vencedores(activity));
        assertEquals(R.drawable.bg_yellow, fundo(celula(R.id.col_b1)));

        activity.findViewById(R.id.btn_desfaz).performClick();
        ocioso();
        assertEquals("", vencedores(activity));
        activity.findViewById(R.id.btn_refaz).performClick();
        ocioso();
        assertEquals("B:Sala", vencedores(activity));
        // Opening the cards tab and tapping the first winner entry must bring the card grid into
        // view.
        activity.titulo_sorteio_cartelas.performClick();
        ((android.view.ViewGroup) activity.findViewById(R.id.vencedores)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.gridView.getVisibility());

        // After the vertical setting flips, the column win no longer counts: there are no winners
        // and cell B1 is plain marked red again.
        alternaNaConfiguracao(R.id.configMarcaVertical);
        assertEquals("", vencedores(activity));
        assertEquals(R.drawable.bg_red, fundo(celula(R.id.col_b1)));
    }

    @Test
    public void vencedoresDeCartelaForaDaTelaSaemComAMarcacaoDesligada() {
        PrincipalActivity activity = principal.get();
        adicionaCartela(principal, "Quarto");
        adicionaCartela(principal, "Porta");
        // After these calls, each of the three cards is expected to win column B and line L1. They
        // are listed in card order even though setSelection(2) has scrolled the first two cards
        // off screen.
        chama(activity, 16, 31, 46, 61, 2, 3, 4, 5, 1);
        activity.gridView.setSelection(2);
        ocioso();
        assertEquals("B:Sala L1:Sala B:Quarto L1:Quarto B:Porta L1:Porta", vencedores(activity));

        // After the horizontal setting flips, Sala and Quarto, which are off screen, lose L1,
        // while Porta, the selected card, keeps it.
        alternaNaConfiguracao(R.id.configMarcaHorizontal);
        assertEquals("B:Sala B:Quarto B:Porta L1:Porta", vencedores(activity));

        // Undoing the last call, 1, is expected to leave no winner on any card, checked again with
        // the third card selected.
        activity.findViewById(R.id.btn_desfaz).performClick();
        ocioso();
        activity.gridView.setSelection(2);
        ocioso();
        assertEquals("", vencedores(activity));
    }
}
