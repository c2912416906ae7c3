package com.quatetro.bingo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import db.SharedPrf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: from the launcher, through its own views. */
class Apoio {

    static void ocioso() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<PrincipalActivity> abre() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quatetro.bingo");
        ActivityController<PrincipalActivity> controller = Robolectric.buildActivity(PrincipalActivity.class, launcher).setup();
        ocioso();
        return controller;
    }

    /** The tutorial off and every step seen, as after a user turned it off in the settings. */
    static void semTutorial() {
        SharedPrf prf = new SharedPrf(RuntimeEnvironment.getApplication());
        prf.savePreferences("config_tutorial", false);
        prf.habilitaTutorial(false);
    }

    static <T extends Activity> ActivityController<T> proxima(Activity origem, Class<T> classe) {
        ShadowActivity.IntentForResult proxima = shadowOf(origem).getNextStartedActivityForResult();
        Intent intent = proxima != null ? proxima.intent : shadowOf(origem).getNextStartedActivity();
        return Robolectric.buildActivity(classe, intent).setup();
    }

    /** Hands an activity's result back to the main screen, which then resumes. */
    static void devolve(ActivityController<PrincipalActivity> principal, Activity filha) {
        ShadowActivity sombra = shadowOf(filha);
        shadowOf(principal.get()).receiveResult(filha.getIntent(), sombra.getResultCode(), sombra.getResultIntent());
        principal.pause().resume();
        ocioso();
    }

    static Dialog dialogo() {
        return ShadowDialog.getLatestDialog();
    }

    /** The k-th number button (0 to 14) of a picker, laid out in rows of five. */
    static Button numero(Dialog dialogo, int container, int k) {
        ViewGroup linhas = dialogo.findViewById(container);
        return (Button) ((ViewGroup) linhas.getChildAt(k / 5)).getChildAt(k % 5);
    }

    /** Picks the first five numbers of a column through its header's picker. */
    static void preencheColuna(AddActivity add, int cabecalho) {
        add.findViewById(cabecalho).performClick();
        Dialog dialogo = dialogo();
        for (int k = 0; k < 5; k++) {
            numero(dialogo, R.id.containerNum, k).performClick();
        }
        dialogo.findViewById(R.id.setColumnConfirm).performClick();
    }

    /** Adds a card B 1-5, I 16-20, N 31-35, G 46-50, O 61-65 titled titulo, from btn_add. */
    static void adicionaCartela(ActivityController<PrincipalActivity> principal, String titulo) {
        principal.get().btn_add.performClick();
        AddActivity add = proxima(principal.get(), AddActivity.class).get();
        for (int cabecalho : new int[]{R.id.b_btn, R.id.i_btn, R.id.n_btn, R.id.g_btn, R.id.o_btn}) {
            preencheColuna(add, cabecalho);
        }
        add.findViewById(R.id.tituloCartela).performClick();
        Dialog dialogo = dialogo();
        ((TextView) dialogo.findViewById(R.id.dialogEditText)).setText(titulo);
        dialogo.findViewById(R.id.dialogConfirm).performClick();
        add.findViewById(R.id.btnSalva).performClick();
        devolve(principal, add);
    }

    /** Calls the balls through the draw keyboard: letter, number, btn_marcar. */
    static void chama(PrincipalActivity activity, int... bolas) {
        activity.btn_keyboard.performClick();
        int[] letras = {R.id.marca_btn_b, R.id.marca_btn_i, R.id.marca_btn_n, R.id.marca_btn_g, R.id.marca_btn_o};
        for (int bola : bolas) {
            activity.findViewById(letras[(bola - 1) / 15]).performClick();
            ViewGroup teclado = activity.findViewById(R.id.keyboard);
            botaoComTexto(teclado, String.valueOf(bola)).performClick();
            activity.findViewById(R.id.btn_marcar).performClick();
        }
        ocioso();
    }

    static View botaoComTexto(ViewGroup grupo, String texto) {
        for (int k = 0; k < grupo.getChildCount(); k++) {
            View filho = grupo.getChildAt(k);
            if (filho instanceof Button && texto.equals(((Button) filho).getText().toString())) {
                return filho;
            }
            if (filho instanceof ViewGroup) {
                View achado = botaoComTexto((ViewGroup) filho, texto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /** The labels of the winner buttons in the vencedores bar. */
    static String vencedores(PrincipalActivity activity) {
        ViewGroup barra = activity.findViewById(R.id.vencedores);
        StringBuilder rotulos = new StringBuilder();
        for (int k = 0; k < barra.getChildCount(); k++) {
            rotulos.append(((Button) barra.getChildAt(k)).getText()).append(' ');
        }
        return rotulos.toString().trim();
    }
}
