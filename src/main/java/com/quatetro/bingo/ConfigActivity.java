/*
 * Presents a settings screen whose switches each flip one boolean preference held by SharedPrf and
 * then relabel every switch through update(). onCreate wires the views in a fixed order (toolbar,
 * icon font, preference store, version text, then each button) and calls update() only once all
 * six switches have been found, because update() writes to each of them. onResume builds a fresh
 * SharedPrf and relabels, so the labels show the values that instance holds. Leaving the screen,
 * by the on-screen back button or the hardware Back key, always goes through onBackPressed. The
 * tutorial switch also sets a result code for the caller.
 */
package com.quatetro.bingo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import db.SharedPrf;

public class ConfigActivity extends AppCompatActivity {

    /**
     * Log tag used by complain and alert.
     */
    final static String TAG = "BINGO_REV";

    public static int UPDATE_A_ACTIVITY = 1;

    SharedPrf sharedPrf;
    /**
     * Loaded in onCreate before any setTypeface call; the glyph labels set later render as icons
     * only with this typeface.
     */
    Typeface font = null;
    /**
     * Holds this activity so the anonymous click listener can build its dialog from the activity
     * context.
     */
    Context ctx;

    Button btn_back;

    Button toogleMarcaHorizontal;
    Button toogleMarcaVertical;
    Button toogleMarcaDiagonal;
    Button toogleMarcaCantos;
    Button toogleMarcaCheia;

    Button toogleTutorial;

    TextView config_email, config_version;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);

        setToolbar();

        ctx = this;
        font = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf" );

        sharedPrf = new SharedPrf(this);

        // Runs after setContentView because it looks up the config_version view in that layout.
        getVersionInfo();

        config_email = (TextView) findViewById(R.id.config_email);
        config_email.setTypeface(font);
        config_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button here starts its handler with the same 40 ms vibration from
                // SharedPrf's vibrator.
                sharedPrf.vibe.vibrate(40);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // Yes button clicked: open the store page, falling back to the web page
                                Uri uri = Uri.parse("market://details?id=com.quatetro.bingo");
                                // NO_HISTORY keeps the store screen out of the back stack once the
                                // user leaves it; the other flags control how it is placed among
                                // tasks.
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=com.quatetro.bingo")));
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                // Both buttons share the one listener, which tells them apart by which; the
                // negative case does nothing, so the dialog simply closes.
                AlertDialog.Builder builder = new AlertDialog.Builder(ConfigActivity.this.ctx);
                builder.setMessage(getString(R.string.config_alert_exit_avaliar_msg))
                        .setTitle(getString(R.string.config_alert_exit_title))
                        .setPositiveButton("Ok!", dialogClickListener)
                        .setNegativeButton(getString(R.string.config_alert_exit_wait), dialogClickListener)
                        .show();
            }
        });

        toogleTutorial = (Button) findViewById(R.id.configTutorial);
        toogleTutorial.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        toogleTutorial.setTypeface(font);
        toogleTutorial.setTextSize(20);
        toogleTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrf.vibe.vibrate(40);
                // Saves the opposite of the current flag, passes the same new value to
                // habilitaTutorial, and sets the result the caller receives on finish: turning it
                // off (true to false) gives 7, turning it on gives 8.
                if(sharedPrf.configTutorial){
                    sharedPrf.savePreferences("config_tutorial", false);
                    sharedPrf.habilitaTutorial(false);
                    ConfigActivity.this.setResult(7);
                } else {
                    sharedPrf.savePreferences("config_tutorial", true);
                    sharedPrf.habilitaTutorial(true);
                    ConfigActivity.this.setResult(8);
                }
                update();
            }
        });

        toogleMarcaHorizontal = (Button) findViewById(R.id.configMarcaHorizontal);
        toogleMarcaHorizontal.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        toogleMarcaHorizontal.setTypeface(font);
        toogleMarcaHorizontal.setTextSize(20);
        toogleMarcaHorizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrf.vibe.vibrate(40);
                // Each marking switch works the same way: read the current flag from sharedPrf and
                // save its opposite under its own key, e.g. configMarcaHorizontal true saves false
                // under "config_marca_horizontal", then update() relabels.
                if(sharedPrf.configMarcaHorizontal){
                    sharedPrf.savePreferences("config_marca_horizontal", false);
                } else {
                    sharedPrf.savePreferences("config_marca_horizontal", true);
                }
                update();
            }
        });

        toogleMarcaVertical = (Button) findViewById(R.id.configMarcaVertical);
        toogleMarcaVertical.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        toogleMarcaVertical.setTypeface(font);
        toogleMarcaVertical.setTextSize(20);
        toogleMarcaVertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrf.vibe.vibrate(40);
                if(sharedPrf.configMarcaVertical){
                    sharedPrf.savePreferences("config_marca_vertical", false);
                } else {
                    sharedPrf.savePreferences("config_marca_vertical", true);
                }
                update();
            }
        });

        toogleMarcaDiagonal = (Button) findViewById(R.id.configMarcaDiagonal);
        toogleMarcaDiagonal.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        toogleMarcaDiagonal.setTypeface(font);
        toogleMarcaDiagonal.setTextSize(20);
        toogleMarcaDiagonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrf.vibe.vibrate(40);
                if(sharedPrf.configMarcaDiagonal){
                    sharedPrf.savePreferences("config_marca_diagonal", false);
                } else {
                    sharedPrf.savePreferences("config_marca_diagonal", true);
                }
                update();
            }
        });

        toogleMarcaCantos = (Button) findViewById(R.id.configMarcaCantos);
        toogleMarcaCantos.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        toogleMarcaCantos.setTypeface(font);
        toogleMarcaCantos.setTextSize(20);
        toogleMarcaCantos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrf.vibe.vibrate(40);
                if(sharedPrf.configMarcaCantos){
                    sharedPrf.savePreferences("config_marca_cantos", false);
                } else {
                    sharedPrf.savePreferences("config_marca_cantos", true);
                }
                update();
            }
        });

        toogleMarcaCheia = (Button) findViewById(R.id.configMarcaCheia);
        toogleMarcaCheia.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        toogleMarcaCheia.setTypeface(font);
        toogleMarcaCheia.setTextSize(20);
        toogleMarcaCheia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrf.vibe.vibrate(40);
                if(sharedPrf.configMarcaCheia){
                    sharedPrf.savePreferences("config_marca_cheia", false);
                } else {
                    sharedPrf.savePreferences("config_marca_cheia", true);
                }
                update();
            }
        });

        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setTypeface(font);
        // The label is a glyph from the icon font, so the setTypeface call above must stay with
        // it.
        btn_back.setText("\uf061");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrf.vibe.vibrate(40);
                // Routed through onBackPressed so this button and the hardware Back key share the
                // same finish and animation.
                ConfigActivity.this.onBackPressed();
            }
        });

        // Must come after every button field is assigned; update() dereferences all six.
        update();

    }

    @Override
    protected void onResume(){
        super.onResume();
        // A new SharedPrf on each resume replaces the one made in onCreate, so update() reads this
        // instance's values.
        sharedPrf = new SharedPrf(this);
        update();
    }

    /**
     * Chooses each label from the matching sharedPrf field alone, a glyph plus "On" for true and
     * another glyph plus "Off" for false; it reads no storage itself.
     */
    public void update(){
        if(sharedPrf.configMarcaHorizontal){ toogleMarcaHorizontal.setText("\uf205 On"); } else { toogleMarcaHorizontal.setText("\uf204 Off"); }
        if(sharedPrf.configMarcaVertical){ toogleMarcaVertical.setText("\uf205 On"); } else { toogleMarcaVertical.setText("\uf204 Off"); }
        if(sharedPrf.configMarcaDiagonal){ toogleMarcaDiagonal.setText("\uf205 On"); } else { toogleMarcaDiagonal.setText("\uf204 Off"); }
        if(sharedPrf.configMarcaCantos){ toogleMarcaCantos.setText("\uf205 On"); } else { toogleMarcaCantos.setText("\uf204 Off"); }
        if(sharedPrf.configMarcaCheia){ toogleMarcaCheia.setText("\uf205 On"); } else { toogleMarcaCheia.setText("\uf204 Off"); }
        if(sharedPrf.configTutorial){ toogleTutorial.setText("\uf205 On"); } else { toogleTutorial.setText("\uf204 Off"); }
    }

    private void getVersionInfo() {
        // Stays empty if the package lookup fails; the exception is only printed and the version
        // line is still shown.
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The resource string is a format pattern; the version name is inserted at its specifier.
        String tituloDaVersao = String.format(getResources().getString(R.string.config_version), versionName);

        config_version = (TextView) findViewById(R.id.config_version);
        config_version.setText(tituloDaVersao);
    }

    public void setToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar_no_pad);
        toolbar.setTitle(R.string.title_configurations);

        // The title is set on the toolbar before it becomes the action bar.
        setSupportActionBar(toolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * true hides screen_main and shows screen_wait, false does the reverse; both ids must exist in
     * the current layout or findViewById returns null.
     */
    void setWaitScreen(boolean set) {
        findViewById(R.id.screen_main).setVisibility(set ? View.GONE : View.VISIBLE);
        findViewById(R.id.screen_wait).setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /**
     * Logs the message at error level, then shows it with an "Error: " prefix through alert.
     */
    void complain(String message){
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    /**
     * A single neutral OK button with a null listener, so pressing it only dismisses the dialog.
     */
    void alert(String message){
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;

        // Above ECLAIR, a first press of the Back key is routed to onBackPressed
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Log.d("CDA", "onKeyDown Called");
            onBackPressed();
            consumed = true;
        }

        // Only the first Back press is consumed here; other keys and repeated Back events return
        // false without calling super.
        return consumed;
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        // The transition override has to come right after finish to replace the exit animation.
        this.finish();
        this.overridePendingTransition(R.anim.esquerda_entra, R.anim.esquerda_sai);
    }

}
