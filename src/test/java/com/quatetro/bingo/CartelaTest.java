/*
 * Robolectric tests of the card editor, driven through the app's own views as a user would. They
 * cover adding a card through the cell and column pickers, clearing, closing without saving,
 * editing in place, deleting only after confirmation, and data surviving a restart. Each test
 * turns the tutorial off, launches the main screen, and checks both what the views show and how
 * many rows CartelaDao holds.
 */
package com.quatetro.bingo;

import static com.quatetro.bingo.Apoio.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import db.CartelaDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartelaTest {

    ActivityController<PrincipalActivity> principal;

    @Before
    public void inicio() {
        semTutorial();
        principal = abre();
    }

    private static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    private static View tela(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Counts stored cards through its own DAO on the application context, so it checks the
     * database rather than the grid.
     */
    private int linhas() {
        CartelaDao dao = new CartelaDao(RuntimeEnvironment.getApplication());
        dao.open();
        int linhas = dao.getAll().size();
        dao.close();
        return linhas;
    }

    /**
     * Long-clicks the first card and picks a list item from the alert dialog that appears; in
     * these tests item 0 opens the editor and item 1 asks to delete.
     */
    private void menuDaCartela(int item) {
        principal.get().gridView.getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void adicionaPelosSeletores() {
        principal.get().btn_add_cartel.performClick();
        AddActivity add = proxima(principal.get(), AddActivity.class).get();

        // A cell's picker writes the chosen number into that cell.
        add.findViewById(R.id.col_i2).performClick();
        numero(dialogo(), R.id.containerSetnum, 6).performClick();
        assertEquals("22", texto(tela(add), R.id.col_i2));

        // The column picker: none, then two, then five numbers.
        add.findViewById(R.id.b_btn).performClick();
        Dialog coluna = dialogo();
        // Confirming with nothing chosen only shows toast_selecione_sequencia.
        coluna.findViewById(R.id.setColumnConfirm).performClick();
        assertEquals(add.getString(R.string.toast_selecione_sequencia), ShadowToast.getTextOfLatestToast());
        numero(coluna, R.id.containerNum, 0).performClick();
        numero(coluna, R.id.containerNum, 4).performClick();
        // Two of five chosen (indices 0 and 4, numbers 1 and 5) gives a toast counting the 3
        // missing, and the dialog stays open.
        coluna.findViewById(R.id.setColumnConfirm).performClick();
        assertEquals("Faltam 3 números", ShadowToast.getTextOfLatestToast());
        assertTrue(coluna.isShowing());
        // Indices 8, 2 and 3 add 9, 3 and 4, so the cells read 1 5 9 3 4, in click order rather
        // than sorted.
        for (int k : new int[]{8, 2, 3}) {
            numero(coluna, R.id.containerNum, k).performClick();
        }
        coluna.findViewById(R.id.setColumnConfirm).performClick();
        assertEquals(add.getString(R.string.toast_coluna_alterada), ShadowToast.getTextOfLatestToast());
        assertFalse(coluna.isShowing());
        assertEquals("1 5 9 3 4", texto(tela(add), R.id.col_b1) + " " + texto(tela(add), R.id.col_b2) + " "
                + texto(tela(add), R.id.col_b3) + " " + texto(tela(add), R.id.col_b4) + " " + texto(tela(add), R.id.col_b5));

        add.findViewById(R.id.tituloCartela).performClick();
        ((TextView) dialogo().findViewById(R.id.dialogEditText)).setText("Mesa 4");
        dialogo().findViewById(R.id.dialogConfirm).performClick();
        assertEquals("Mesa 4", texto(tela(add), R.id.tituloCartela));

        // Saving finishes the editor with RESULT_OK and the extra adicionou_cartela set to true;
        // devolve then hands that result back to the main screen.
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(true, shadowOf(add).getResultIntent().getSerializableExtra("adicionou_cartela"));
        devolve(principal, add);

        // The first grid cell must now show the saved title and both the column pick and the
        // single cell pick.
        View cartela = principal.get().gridView.getChildAt(0);
        assertEquals("Mesa 4", texto(cartela, R.id.idcartelinha));
        assertEquals("9", texto(cartela, R.id.col_b3));
        assertEquals("22", texto(cartela, R.id.col_i2));
        assertEquals(1, linhas());
    }

    @Test
    public void limpaZeraAsCelulas() {
        // After the G column is filled, btnLimpa puts "0" back into its cells; the first and last
        // cells are checked.
        principal.get().btn_add.performClick();
        AddActivity add = proxima(principal.get(), AddActivity.class).get();
        preencheColuna(add, R.id.g_btn);
        add.findViewById(R.id.btnLimpa).performClick();
        assertEquals("0", texto(tela(add), R.id.col_g1));
        assertEquals("0", texto(tela(add), R.id.col_g5));
    }

    @Test
    public void fechaSemSalvar() {
        // Three exits are tried: btnCancela, btn_back_add, and the system back (marked by 0). Each
        // must finish with RESULT_CANCELED and leave no row stored.
        for (int saida : new int[]{R.id.btnCancela, R.id.btn_back_add, 0}) {
            principal.get().btn_add.performClick();
            AddActivity add = proxima(principal.get(), AddActivity.class).get();
            preencheColuna(add, R.id.b_btn);
            if (saida == 0) {
                add.onBackPressed();
            } else {
                add.findViewById(saida).performClick();
            }
            assertTrue(add.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
        }
        assertEquals(0, linhas());
    }

    @Test
    public void editaAMesmaLinha() {
        adicionaCartela(principal, "Sala");
        menuDaCartela(0);
        AddActivity add = proxima(principal.get(), AddActivity.class).get();
        assertEquals("Sala", texto(tela(add), R.id.tituloCartela));
        assertEquals("18", texto(tela(add), R.id.col_i3));

        add.findViewById(R.id.col_o5).performClick();
        // Index 14 in an O cell's picker gives 61 + 14 = 75.
        numero(dialogo(), R.id.containerSetnum, 14).performClick();
        add.findViewById(R.id.btnSalva).performClick();
        assertTrue(add.isFinishing());
        // No result is handed back here; pausing and resuming the main screen is enough to reload
        // its grid.
        principal.pause().resume();
        ocioso();

        // Still one row, so editing updates the card instead of adding a copy.
        assertEquals(1, linhas());
        assertEquals("75", texto(principal.get().gridView.getChildAt(0), R.id.col_o5));
    }

    @Test
    public void apagaSoAoConfirmar() {
        adicionaCartela(principal, "Sala");
        menuDaCartela(1);
        AlertDialog confirma = (AlertDialog) dialogo();
        // The negative button keeps the card; the positive one below deletes the row and empties
        // the grid.
        confirma.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ocioso();
        assertEquals(1, linhas());

        menuDaCartela(1);
        ((AlertDialog) dialogo()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ocioso();
        assertEquals(0, linhas());
        assertEquals(0, principal.get().gridView.getChildCount());
    }

    @Test
    public void dadosSobrevivemAoReinicio() {
        // A stored card, called ball 17 and the corners option turned off must all survive
        // destroying and relaunching the main screen.
        adicionaCartela(principal, "Sala");
        chama(principal.get(), 17);
        principal.get().btn_menu.performClick();
        ActivityController<ConfigActivity> config = proxima(principal.get(), ConfigActivity.class);
        config.get().findViewById(R.id.configMarcaCantos).performClick();
        principal.pause().stop().destroy();

        principal = abre();
        assertEquals("Sala", texto(principal.get().gridView.getChildAt(0), R.id.idcartelinha));
        // The called balls are listed in the draw tab, which titulo_sorteio_cartelas opens.
        principal.get().titulo_sorteio_cartelas.performClick();
        android.widget.GridView bolas = principal.get().findViewById(R.id.bolas_chamadas);
        assertEquals("17", texto(bolas.getChildAt(0), R.id.bolaid));
        assertFalse(principal.get().sharedPrf.configMarcaCantos);
    }
}
