/*
 * Robolectric tests of the tutorial tooltips. The tooltip helper looks up the latest PopupWindow,
 * and confere checks its text, then touches it to close it. One test walks a first run through the
 * welcome tip, the add-card steps and the main-screen steps in a fixed order, then checks the
 * flags saved in SharedPrf. The other test turns the tutorial off first and expects no popup at
 * all.
 */
package com.quatetro.bingo;

import static com.quatetro.bingo.Apoio.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import db.SharedPrf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static PopupWindow tooltip() {
        // The stub tooltip's show only posts its work to the anchor, so ocioso is called before
        // the lookup. Robolectric then returns the most recent PopupWindow, or null if none was
        // ever created, as semTutorialNenhumaDica expects.
        ocioso();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Checks that the tooltip on screen shows the text, then touches it to dismiss it. */
    private static void confere(int texto) {
        PopupWindow tooltip = tooltip();
        assertTrue(tooltip.isShowing());
        TextView conteudo = (TextView) tooltip.getContentView();
        assertEquals(conteudo.getContext().getString(texto), conteudo.getText().toString());
        // The touch closes the tooltip only while dismissOnInsideTouch stays on, which the stub
        // sets by default.
        conteudo.performClick();
        assertFalse(tooltip.isShowing());
    }

    @Test
    public void primeiroUsoPercorreOsPassos() {
        ActivityController<PrincipalActivity> principal = abre();
        confere(R.string.tuto_welcome);
        // Closing the welcome tip is expected to have saved that the first message was seen.
        assertTrue(new SharedPrf(principal.get()).jaViuMsgInicial);
        // This tip is read without touching it, so it stays open while the add button is pressed.
        assertEquals(principal.get().getString(R.string.tuto_inserir_cartela),
                ((TextView) tooltip().getContentView()).getText().toString());

        principal.get().btn_add.performClick();
        AddActivity add = proxima(principal.get(), AddActivity.class).get();
        confere(R.string.tuto_altere_nums);
        add.findViewById(R.id.col_b1).performClick();
        // Picking 4 in the number dialog for cell B1 moves the tutorial on to the title step.
        numero(dialogo(), R.id.containerSetnum, 4).performClick();
        confere(R.string.tuto_altere_titulo);
        add.findViewById(R.id.tituloCartela).performClick();
        Dialog titulo = dialogo();
        ((TextView) titulo.findViewById(R.id.dialogEditText)).setText("Sala");
        titulo.findViewById(R.id.dialogConfirm).performClick();
        confere(R.string.tuto_altere_coluna);
        preencheColuna(add, R.id.o_btn);
        confere(R.string.tuto_salve_cartela);
        add.findViewById(R.id.btnSalva).performClick();
        devolve(principal, add);

        int[] passos = {R.string.tuto_aba_cartelas, R.string.tuto_editar_excluir_cartela, R.string.tuto_aba_sorteio,
                R.string.tuto_teclado, R.string.tuto_letras_teclado, R.string.tuto_possiveis_num,
                R.string.tuto_verifique_num, R.string.tuto_confirm, R.string.tuto_desfaz, R.string.tuto_refaz,
                R.string.tuto_configuracoes};
        // Each confere closes one tip so the next in this order can be checked; a tip out of order
        // fails the text comparison.
        for (int passo : passos) {
            confere(passo);
        }
        // After the last step, the seen flags are set, the tutorial setting is off and no tip is
        // left on screen.
        SharedPrf prf = new SharedPrf(principal.get());
        assertTrue(prf.jaViuRefaz && prf.jaViuConfiguracoes);
        assertFalse(prf.configTutorial);
        assertFalse(tooltip().isShowing());
    }

    @Test
    public void semTutorialNenhumaDica() {
        semTutorial();
        ActivityController<PrincipalActivity> principal = abre();
        adicionaCartela(principal, "Sala");
        principal.get().btn_add.performClick();
        proxima(principal.get(), AddActivity.class);
        // No popup was ever created in this run, so the latest popup window is null.
        assertNull(tooltip());
    }
}
