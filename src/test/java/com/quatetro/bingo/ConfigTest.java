/*
 * Robolectric tests of the settings screen, the PRO dialog and the back key on the main screen.
 * They toggle each pattern option and the tutorial, checking the labels, the stored preferences
 * and the result codes. enderecoAberto clicks a view and reads back the view intent it started,
 * optionally after making the store scheme unresolvable. The link tests run the store case before
 * the web case, because that setup stays in place for the rest of the test.
 */
package com.quatetro.bingo;

import static com.quatetro.bingo.Apoio.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    ActivityController<PrincipalActivity> principal;

    @Before
    public void inicio() {
        semTutorial();
        principal = abre();
    }

    /**
     * Opens settings the way a user does, from btn_menu, and builds the activity from the intent
     * the main screen started.
     */
    private ConfigActivity abreConfig() {
        principal.get().btn_menu.performClick();
        return proxima(principal.get(), ConfigActivity.class).get();
    }

    /**
     * The address of the next view intent. Without a store app, market: has no handler and only a
     * browser takes http and https.
     */
    private String enderecoAberto(android.app.Activity activity, View botao, boolean semLoja) {
        if (semLoja) {
            ComponentName navegador = new ComponentName("navegador", "navegador.Web");
            ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            pm.addActivityIfNotPresent(navegador);
            IntentFilter filtro = new IntentFilter(Intent.ACTION_VIEW);
            filtro.addCategory(Intent.CATEGORY_DEFAULT);
            filtro.addDataScheme("http");
            filtro.addDataScheme("https");
            pm.addIntentFilterForActivity(navegador, filtro);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        }
        botao.performClick();
        ocioso();
        // Reads the intent that was actually started, after any fallback.
        Intent aberto = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, aberto.getAction());
        return aberto.getDataString();
    }

    @Test
    public void alternaCadaOpcao() {
        ConfigActivity config = abreConfig();
        // Every pattern option starts On by its first-use default and reads Off after one click;
        // freshly loaded preferences must then show all five false.
        int[] botoes = {R.id.configMarcaHorizontal, R.id.configMarcaVertical, R.id.configMarcaDiagonal,
                R.id.configMarcaCantos, R.id.configMarcaCheia};
        for (int id : botoes) {
            Button botao = config.findViewById(id);
            assertTrue(botao.getText().toString().endsWith("On"));
            botao.performClick();
            assertTrue(botao.getText().toString().endsWith("Off"));
        }
        db.SharedPrf prf = new db.SharedPrf(config);
        assertFalse(prf.configMarcaHorizontal || prf.configMarcaVertical || prf.configMarcaDiagonal
                || prf.configMarcaCantos || prf.configMarcaCheia);

        // The tutorial starts Off because of semTutorial. Turning it on sets result code 8 and
        // clears the three seen flags; turning it off again sets code 7 and marks all three as
        // seen.
        Button tutorial = config.findViewById(R.id.configTutorial);
        tutorial.performClick();
        assertTrue(tutorial.getText().toString().endsWith("On"));
        assertEquals(8, shadowOf(config).getResultCode());
        prf = new db.SharedPrf(config);
        assertTrue(prf.configTutorial);
        assertFalse(prf.jaViuMsgInicial || prf.jaViuConfiguracoes || prf.jaAdicionouCartela);

        tutorial.performClick();
        assertTrue(tutorial.getText().toString().endsWith("Off"));
        assertEquals(7, shadowOf(config).getResultCode());
        prf = new db.SharedPrf(config);
        assertFalse(prf.configTutorial);
        assertTrue(prf.jaViuMsgInicial && prf.jaViuConfiguracoes && prf.jaAdicionouCartela);

        assertEquals("Versão 1.0", ((TextView) config.findViewById(R.id.config_version)).getText().toString());
        config.findViewById(R.id.btn_back).performClick();
        assertTrue(config.isFinishing());
    }

    @Test
    public void avaliarAbreALojaOuAWeb() {
        ConfigActivity config = abreConfig();
        for (boolean semLoja : new boolean[]{false, true}) {
            // The rating dialog's positive button opens the store page; with no store handler the
            // web address is expected, and both share the same details path.
            config.findViewById(R.id.config_email).performClick();
            View ok = ((AlertDialog) dialogo()).getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals((semLoja ? "http://play.google.com/store/apps" : "market:/") + "/details?id=com.quatetro.bingo",
                    enderecoAberto(config, ok, semLoja));
        }
        config.onBackPressed();
        assertTrue(config.isFinishing());
    }

    @Test
    public void dialogoPro() {
        PrincipalActivity activity = principal.get();
        activity.btn_bingo_pro.performClick();
        Dialog pro = dialogo();
        // Idling lets the pager build its pages before their children are read.
        ocioso();
        ViewPager paginas = pro.findViewById(R.id.view_pager);
        String[] textos = activity.getResources().getStringArray(R.array.paginas_pro);
        assertEquals(textos[0], ((TextView) paginas.getChildAt(0)).getText().toString());
        // Jumps to page 1 without animation; the second child must then carry the second string of
        // the array.
        paginas.setCurrentItem(1, false);
        ocioso();
        assertTrue(((TextView) paginas.getChildAt(1)).getText().toString().equals(textos[1]));

        View baixar = pro.findViewById(R.id.dialog_pro_download_btn);
        // The download button opens the same app's store page first, then its https web page once
        // the store scheme has no handler.
        assertEquals("market://details?id=com.quatetro.bingorevolutionpro", enderecoAberto(activity, baixar, false));
        assertEquals("https://play.google.com/store/apps/details?id=com.quatetro.bingorevolutionpro",
                enderecoAberto(activity, baixar, true));
        pro.findViewById(R.id.dialog_pro_fechar_btn).performClick();
        assertFalse(pro.isShowing());
    }

    @Test
    public void voltarFechaOTecladoAntes() {
        // With the keyboard open, the first back only hides it and keeps the activity; the second
        // back finishes it.
        PrincipalActivity activity = principal.get();
        activity.btn_keyboard.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard).getVisibility());
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.keyboard).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
