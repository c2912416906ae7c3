/*
 * Launches the app from its launcher intent with default preferences, so the tutorial is at its
 * first-use default. It checks the toolbar title, that titulo_sorteio_cartelas swaps the card grid
 * for the draw container, and that the welcome tooltip is shown.
 */
package com.quatetro.bingo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void abrePeloLauncher() throws Exception {
        // The launcher intent must name PrincipalActivity, so this also checks the manifest's
        // launch entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quatetro.bingo");
        assertEquals(PrincipalActivity.class.getName(), launcher.getComponent().getClassName());
        PrincipalActivity activity = Robolectric.buildActivity(PrincipalActivity.class, launcher).setup().get();
        // Idling runs posted main-thread work, such as showing the tooltip, before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.activity_my_toolbar);
        assertEquals("Bingo", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.gridView.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.sorteio_container).getVisibility());
        // Switching to the draw tab hides the grid and shows sorteio_container, while both add
        // buttons stay visible.
        activity.titulo_sorteio_cartelas.performClick();
        assertEquals(View.INVISIBLE, activity.gridView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sorteio_container).getVisibility());
        assertEquals(View.VISIBLE, activity.btn_add.getVisibility());
        assertEquals(View.VISIBLE, activity.btn_add_cartel.getVisibility());
        // No semTutorial call here, so the newest popup window must be the welcome tooltip.
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(tooltip);
        assertEquals(activity.getString(R.string.tuto_welcome), ((TextView) tooltip.getContentView()).getText().toString());
    }
}
