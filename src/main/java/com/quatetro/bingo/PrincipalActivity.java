/*
 * Runs the bingo app's main screen, which has a grid of saved cards, a second tab with the draw
 * panel, an on-screen number keyboard, ad banners and a step-by-step tooltip tutorial. onResume
 * drives the screen: it rebuilds SharedPrf, calls carregaLista to fill the grid and move the
 * tutorial on, asks KeyboardHelper to redraw the called balls and loads ads. Each tutorial
 * tooltip, once dismissed, saves a preference flag and calls carregaLista again, and tooltips then
 * picks the next unseen step. Several buttons work by calling callOnClick on others, so each
 * behaviour lives in one handler. The config and add screens share one request code, and their
 * result codes decide whether the list reloads or the in-session tutorial guards are set or
 * cleared.
 */
package com.quatetro.bingo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import controllers.PrincipalController;

import db.SharedPrf;

import helpers.CartelasAdapter;
import helpers.KeyboardHelper;
import helpers.PagerProAdapter;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Random;

import models.Cartela;

public class PrincipalActivity extends AppCompatActivity {
    /**
     * Log tag used by the error and alert helpers and by onActivityResult.
     */
    static final String TAG = "BINGO_REV";
    PrincipalController principalController;
    public GridView gridView;
    public Button btn_keyboard,btn_add_cartel, btn_menu,btn_hide_keyboard,btn_bingo_pro,btn_add;
    public TextView titulo_all_cartelas, titulo_sorteio_cartelas;
    PrincipalActivity contexto;
    public SharedPrf sharedPrf;
    /**
     * Request code shared by the config and add screens, so onActivityResult can tell their
     * results apart only by result code.
     */
    public static int UPDATE_A_ACTIVITY = 1;
    KeyboardHelper keyboardHelper;
    public TextView sorteio_bola ;

    /**
     * Icon font loaded in onCreate; the buttons below show glyphs from it in place of text labels.
     */
    public Typeface font = null;

    /**
     * True while the number keyboard overlay is shown. Back handling reads it to close the overlay
     * before leaving, and tutorial steps read it to open the overlay before anchoring to views
     * inside it.
     */
    boolean keyboardOpened = false;
    RelativeLayout keyboard = null;
    LinearLayout sorteio_container = null;
    private AdView adView;
    /**
     * Created in onCreate with no ad unit, so isLoaded can be called before carregaADS swaps in an
     * instance that actually loads; the field is therefore never null when displayInterstitial
     * reads it.
     */
    private InterstitialAd mInterstitial;
    /**
     * In-session guards, one per tutorial step. A step sets its guard before showing its tooltip,
     * so the repeated carregaLista calls from dismissals and resumes do not stack the same tooltip
     * again. Unlike the saved preference flags, these start false whenever the activity is
     * recreated, and onActivityResult can set or clear all of them at once.
     */
    boolean modalAbaCartelas = false;
    boolean modalAbaSorteio = false;
    boolean modalKeyboard = false;
    boolean modalColunaKey = false;
    boolean modalNumKey = false;
    boolean modalBola = false;
    boolean modalConfirma = false;
    boolean modalDesfaz = false;
    boolean modalRefaz = false;
    boolean modalConfig = false;

    /**
     * Only finds views and wires handlers; loading data, the tutorial and ads wait for onResume,
     * which always follows. Helpers and sharedPrf are built before any listener can fire, and
     * handlers may refer to buttons found further down because they run only on a click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        setToolbar();
        // The banner stays hidden until carregaADS requests an ad and makes it visible.
        adView = (AdView)findViewById(R.id.ad_view);
        adView.setVisibility(View.GONE);
        mInterstitial = new InterstitialAd(this);

        contexto = this;
        font = Typeface.createFromAsset(getAssets(),"fonts/fontawesome-webfont.ttf");
        principalController = new PrincipalController(this);
        keyboardHelper = new KeyboardHelper(this);
        sharedPrf = new SharedPrf(this);


        gridView = (GridView)findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                }
        });


        // The keyboard overlay and the draw panel start hidden, so the cards grid is the tab shown
        // first.
        keyboard = (RelativeLayout)findViewById(R.id.keyboard);
        keyboard.setVisibility(View.INVISIBLE);

        sorteio_container = (LinearLayout)findViewById(R.id.sorteio_container);
        sorteio_container.setVisibility(View.INVISIBLE);

        sorteio_bola = (TextView)findViewById(R.id.sorteio_bola);
        // Tapping the drawn-ball display opens the keyboard by running the keyboard button's own
        // handler, which keeps the visibility bookkeeping in one place.
        sorteio_bola.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              btn_keyboard.callOnClick();
            }
        });

        titulo_all_cartelas = (TextView) findViewById(R.id.titulo_all_cartelas);
        titulo_sorteio_cartelas = (TextView) findViewById(R.id.titulo_sorteio_cartelas);
        titulo_sorteio_cartelas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the draw tab by hiding the grid, showing the draw panel and swapping
                // the active and inactive tab backgrounds.
                gridView.setVisibility(View.INVISIBLE);
                sorteio_container.setVisibility(View.VISIBLE);
                titulo_sorteio_cartelas.setBackgroundDrawable(getResources().getDrawable(R.drawable.sub_menu_ativo));
                titulo_all_cartelas.setBackgroundDrawable(getResources().getDrawable(R.drawable.sub_menu_inativo));
                // Padding is set again after each background change because setting a background
                // drawable can replace a view's padding with the drawable's own padding.
                titulo_all_cartelas.setPadding(15, 15, 15, 15);
                titulo_sorteio_cartelas.setPadding(15,15,15,15);
            }
        });

        titulo_all_cartelas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the draw-tab handler. carregaLista, tooltips and onActivityResult call
                // it through callOnClick to force the cards tab.
                gridView.setVisibility(View.VISIBLE);
                sorteio_container.setVisibility(View.INVISIBLE);
                titulo_sorteio_cartelas.setBackgroundDrawable(getResources().getDrawable(R.drawable.sub_menu_inativo));
                titulo_all_cartelas.setBackgroundDrawable(getResources().getDrawable(R.drawable.sub_menu_ativo));
                titulo_all_cartelas.setPadding(15, 15, 15, 15);
                titulo_sorteio_cartelas.setPadding(15,15,15,15);
            }
        });


        // The open and hide handlers swap the keyboard, hide, open and add buttons, so only one of
        // the two keyboard buttons is visible at a time and the add button is hidden while the
        // overlay is up.
        btn_keyboard = (Button)findViewById(R.id.btn_start);
        btn_keyboard.setTypeface(font);
        btn_keyboard.setText("\uf11c");
        btn_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short haptic pulse through the vibrator held by SharedPrf; most buttons on this
                // screen give the same feedback.
                sharedPrf.vibe.vibrate(40);

                keyboard.setVisibility(View.VISIBLE);
                btn_hide_keyboard.setVisibility(View.VISIBLE);
                btn_keyboard.setVisibility(View.INVISIBLE);
                btn_add.setVisibility(View.INVISIBLE);
                // Recorded so a back press closes the overlay first and tutorial steps skip
                // reopening it.
                keyboardOpened = true;

            }
        });

        btn_hide_keyboard = (Button)findViewById(R.id.btn_hide_keyboard);
        btn_hide_keyboard.setVisibility(View.INVISIBLE);
        btn_hide_keyboard.setTypeface(font);
        btn_hide_keyboard.setText("\uf140");
        btn_hide_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrf.vibe.vibrate(40);
                // Exact reverse of the open handler. onBackPressed and carregaLista reuse it
                // through callOnClick so the state and keyboardOpened stay in step.
                keyboard.setVisibility(View.INVISIBLE);
                btn_hide_keyboard.setVisibility(View.INVISIBLE);
                btn_keyboard.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.VISIBLE);
                keyboardOpened = false;
            }
        });

        btn_menu = (Button)findViewById(R.id.btn_menu);
        btn_menu.setTypeface(font);
        btn_menu.setText("\uf1de");
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrincipalActivity.this,ConfigActivity.class);
                sharedPrf.vibe.vibrate(40);
                // Started for a result so whatever the config screen returns reaches
                // onActivityResult under the shared request code.
                startActivityForResult(intent, UPDATE_A_ACTIVITY);
                overridePendingTransition(R.anim.direita_entra, R.anim.direita_sai);
            }
        });

        btn_bingo_pro = (Button)findViewById(R.id.btn_bingo_pro);
        btn_bingo_pro.setTypeface(font);
        btn_bingo_pro.setText("\uf005");
        btn_bingo_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full-screen translucent dialog promoting the PRO app, with a pager of slides
                // from PagerProAdapter plus close and download buttons.
                final Dialog d = new Dialog(contexto,android.R.style.Theme_Translucent_NoTitleBar);
                d.setTitle("Conheça a versão PRO");
                d.requestWindowFeature(Window.FEATURE_NO_TITLE); //remove o titulo
                d.setContentView(R.layout.dialog_pro);

                Button dialog_pro_fechar_btn = (Button)d.findViewById(R.id.dialog_pro_fechar_btn);
                dialog_pro_fechar_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });

                Button dialog_pro_download_btn = (Button)d.findViewById(R.id.dialog_pro_download_btn);
                dialog_pro_download_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the PRO app's store page through the market scheme. The flags
                        // start it in its own task and document and keep it out of the back
                        // history.
                        final Uri uri = Uri.parse("market://details?id=com.quatetro.bingorevolutionpro");
                        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        //Set the app flags
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(goToMarket);
                        }catch(ActivityNotFoundException e){
                            // When no installed app handles the market scheme, opens the same page
                            // over https instead.
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.quatetro.bingorevolutionpro")));
                        }
                    }
                });
                ViewPager viewPager = (ViewPager)d.findViewById(R.id.view_pager);
                PagerProAdapter adapter = new PagerProAdapter(contexto);
                viewPager.setAdapter(adapter);
                d.show();
            }
        });

        btn_add_cartel = (Button)findViewById(R.id.btn_add_cartel);
        btn_add_cartel.setTypeface(font);
        btn_add_cartel.setText("\uf067");
        btn_add_cartel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to btn_add so both add buttons go through the same interstitial check.
                btn_add.callOnClick();
            }
        });

        btn_add = (Button)findViewById(R.id.btn_add);
        btn_add.setTypeface(font);
        btn_add.setText("\uf067");
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When displayInterstitial shows an ad, opening the add screen waits until the ad
                // closes; when no ad is shown, it opens at once.
                if(displayInterstitial()){
                    mInterstitial.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            goToAddActivity();
                        }
                    });
                }else{
                    goToAddActivity();
                }

            }
        });

        // Hook up this contexto to be the holder of our gridView's context menu;
        registerForContextMenu(gridView);
    }

    /**
     * Opens AddActivity for a new card, sliding in from the left. The result comes back under
     * UPDATE_A_ACTIVITY, and onActivityResult reloads the list when it carries adicionou_cartela
     * set to true.
     */
    public void goToAddActivity(){
        Intent intent = new Intent(PrincipalActivity.this,AddActivity.class);
        sharedPrf.vibe.vibrate(50);
        intent.putExtra("teste",true);
        startActivityForResult(intent, UPDATE_A_ACTIVITY);
        overridePendingTransition(R.anim.esquerda_entra, R.anim.esquerda_sai);
    }

    /**
     * Called on every resume. It requests a fresh banner ad and then shows the banner even if the
     * request threw, since the exception is only logged.
     */
    public void carregaADS(){
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch (Exception e){
            Log.e(" erro",e.toString());
        }
        adView.setVisibility(View.VISIBLE);

        // A new interstitial is built and loaded only when the current one has nothing loaded, so
        // an ad that is ready survives later resumes until it is shown.
        if(!mInterstitial.isLoaded()){
            try {
                mInterstitial = new InterstitialAd(this);
                mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdRequest request = new AdRequest.Builder().build();
                mInterstitial.loadAd(request);
            }catch(Exception e){
                Log.e("Erro",e.toString());
            }
        }
    }

    /**
     * Shows the loaded interstitial on about one call in five and reports whether it did.
     * nextInt(10)+1 is uniform over 1 to 10, and only 1 and 2 show the ad: a draw of 2 shows it
     * and returns true, while a draw of 7 returns false. With nothing loaded it returns false
     * without drawing.
     */
    public boolean displayInterstitial() {
        boolean status = false;
        if (mInterstitial.isLoaded()) {

            Random gerador = new Random();
            int numPorcentagem = gerador.nextInt(10) + 1;
            if(numPorcentagem == 1 || numPorcentagem == 2) {
                mInterstitial.show();
                status = true;
            }
        }
        return status;
    }

    /**
     * Refreshes the card grid and moves the tutorial on. While the welcome message is unseen and
     * the tutorial is enabled, it forces the cards tab, closes the keyboard and shows only the
     * welcome tooltip; dismissing it saves ja_viu_msg_inicial and calls back here. Otherwise it
     * loads every card from the controller into a new adapter and, with the tutorial on, either
     * hands off to tooltips when cards exist or points at the add button when there are none.
     */
    public void carregaLista(){

        if(!sharedPrf.jaViuMsgInicial && sharedPrf.configTutorial){
            LinearLayout principal_subtitle = (LinearLayout)findViewById(R.id.principal_subtitle);
            // The welcome tooltip anchors to the subtitle bar, so the cards tab and a closed
            // keyboard give it a fixed layout.
            titulo_all_cartelas.callOnClick();
            if(keyboardOpened){
                btn_hide_keyboard.callOnClick();
            }
            // Modal tooltip over a transparent overlay that closes only on a touch inside it, so
            // the user has to acknowledge it.
            new SimpleTooltip.Builder(this)
                    .anchorView(principal_subtitle)
                    .text(R.string.tuto_welcome)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .margin(100f)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            sharedPrf.savePreferences("ja_viu_msg_inicial",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }else {
            Log.d(" situacao ", "" + sharedPrf.jaAdicionouCartela);
            ArrayList<Cartela> cartelas = principalController.buscaTodasCartelas();
            gridView.setAdapter(new CartelasAdapter(this, cartelas));


            // Having any card counts as the add-a-card step being done; the flag is saved and the
            // remaining steps start.
            if (cartelas.size() > 0 && sharedPrf.configTutorial) {
                Log.d(" ------------------", " 0");
                sharedPrf.savePreferences("ja_add_cartela", true);
                tooltips();
            }

            // Non-modal hint with no dismiss listener, so it saves nothing and shows again on
            // every reload until a card exists.
            if (cartelas.size() == 0 && sharedPrf.configTutorial) {
                new SimpleTooltip.Builder(this)
                        .anchorView(btn_add)
                        .text(R.string.tuto_inserir_cartela)
                        .gravity(Gravity.START)
                        .animated(true)
                        .transparentOverlay(false)
                        .build()
                        .show();
            }
        }
    }

    //ERROR PROCESSING
    void complain(String message) {
        // Logs the message at error level and then shows it to the user with an Error prefix.
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    void alert(String message) {
        // Plain dialog whose OK button has no listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }



    //ANDROID SDK METHODS

    @Override
    public void onPause() {
        super.onPause();

    }
    /**
     * Runs after onCreate and after returning from any screen. It rebuilds SharedPrf, then reloads
     * the cards and tutorial, redraws the called balls through KeyboardHelper and loads ads, in
     * that order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sharedPrf = new SharedPrf(this);
        carregaLista();
        keyboardHelper.desenhaBolasChamadas();
        carregaADS();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    //MENU DE CONTEXTO - GRIDVIEW
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // Pega a posição do item clicado
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            // The long-pressed cell's position picks its Cartela from the grid's adapter, and both
            // menu handlers capture that card.
            final Cartela cartela = (Cartela) gridView.getItemAtPosition(info.position);


        // Edit opens AddActivity with the card as an extra. It is not started for a result, so the
        // grid refreshes through onResume on return.
        MenuItem editar = menu.add(R.string.btn_edit);
        editar.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Toast.makeText(PrincipalActivity.this, "Editar ", Toast.LENGTH_SHORT).show();
                    Intent intentVaiProFormulario = new Intent(PrincipalActivity.this, AddActivity.class);
                    intentVaiProFormulario.putExtra("cartela", cartela);
                    startActivity(intentVaiProFormulario);

                // Returning false leaves the item unconsumed, so normal context-menu handling
                // still runs after this.
                return false;
            }
        });

        // Delete asks for confirmation first. Only the positive button removes the card through
        // the controller and reloads the grid; the negative button does nothing.
        MenuItem deletar = menu.add(R.string.btn_delete);
        deletar.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                principalController.deleta(cartela);
                                carregaLista();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                builder.setMessage(R.string.principal_alert_apagar_cartela).setPositiveButton(R.string.btn_positive, dialogClickListener)
                        .setNegativeButton(R.string.btn_negative, dialogClickListener).show();

                return false;
            }
        });
    }

    //BOTÃO BACK - TELEFONES PRÓPRIOS DO ANDROID
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // Routes the first back-key press (repeat count 0) to onBackPressed on platform levels
        // above ECLAIR and reports it as consumed. Held repeats and every other key return false.
        boolean eventConsumed = false;
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR
                && keycode == KeyEvent.KEYCODE_BACK
                && e.getRepeatCount() == 0) {
            onBackPressed();
            eventConsumed = true;
        }
        return eventConsumed;
    }
    public void onBackPressed() {
        // A back press closes the keyboard overlay when it is open and finishes the activity only
        // when it is already closed.
        Log.d("CDA", "onBackPressed Called");
        if(keyboardOpened) {
            Log.d(" keyboard ",""+keyboardOpened);
            btn_hide_keyboard.callOnClick();
        }else{
            finish();
        }
    }

    public void setToolbar(){
        // Called first in onCreate so the toolbar carries the screen title and serves as the
        // action bar.
        Toolbar toolbar = (Toolbar)findViewById(R.id.activity_my_toolbar);
        toolbar.setTitle(R.string.title_principal);
        setSupportActionBar(toolbar);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        try {
            // The result code picks the branch. RESULT_OK with adicionou_cartela true switches to
            // the cards tab and reloads. Code 7 sets every tutorial guard, so tooltips shows no
            // step for the rest of this session. Code 8 clears them all so pending steps can show
            // again. Other results are ignored.
            if (requestCode == UPDATE_A_ACTIVITY
                    && resultCode == RESULT_OK
                    ) {
                // Any exception here, such as from null data or a missing extra, is caught below
                // and only logged, leaving the screen unchanged.
                boolean adicionouCartela =  (boolean) data.getSerializableExtra ("adicionou_cartela");
                if(adicionouCartela){
                    titulo_all_cartelas.callOnClick();
                    sharedPrf = new SharedPrf(this);
                    carregaLista();
                }
            }else if (requestCode == UPDATE_A_ACTIVITY
                    && resultCode == 7) {
                        modalAbaCartelas = true;
                       modalAbaSorteio = true;
                       modalKeyboard = true;
                       modalColunaKey = true;
                       modalNumKey = true;
                       modalBola = true;
                       modalConfirma = true;
                       modalDesfaz = true;
                       modalRefaz = true;
                       modalConfig = true;
            }else if (requestCode == UPDATE_A_ACTIVITY
                    && resultCode == 8) {
                        modalAbaCartelas = false;
                       modalAbaSorteio = false;
                       modalKeyboard = false;
                       modalColunaKey = false;
                       modalNumKey = false;
                       modalBola = false;
                       modalConfirma = false;
                       modalDesfaz = false;
                       modalRefaz = false;
                       modalConfig = false;
            }
        }catch(Exception e){
            Log.e("erro: ",e.toString());
        }

    }



    /**
     * Moves the tutorial on by one step. Each block needs the previous step's saved flag set, its
     * own saved flag unset and its session guard clear, so normally only the first unseen step
     * qualifies. Dismissing its tooltip saves its flag and calls carregaLista, which calls back
     * here for the next step. The order is cards tab, draw tab, keyboard button, column letters,
     * number buttons, drawn ball, confirm, undo, redo and settings.
     */
    public void tooltips(){

        // The cards-tab step shows two tooltips in a row, and only dismissing the second one saves
        // ja_viu_aba_cartelas.
        if(!sharedPrf.jaViuAbaCartelas && !modalAbaCartelas) {
            modalAbaCartelas = true;
            titulo_all_cartelas.callOnClick();
            new SimpleTooltip.Builder(this)
                    .anchorView(titulo_all_cartelas)
                    .text(R.string.tuto_aba_cartelas)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            new SimpleTooltip.Builder(contexto)
                                    .anchorView(titulo_all_cartelas)
                                    .text(R.string.tuto_editar_excluir_cartela)
                                    .gravity(Gravity.BOTTOM)
                                    .animated(true)
                                    .modal(true)
                                    .dismissOnInsideTouch(true)
                                    .dismissOnOutsideTouch(false)
                                    .margin(200f)
                                    .transparentOverlay(true)
                                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                                        @Override
                                        public void onDismiss(SimpleTooltip tooltip) {
                                            sharedPrf.savePreferences("ja_viu_aba_cartelas",true);
                                            carregaLista();
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                    })
                    .build()
                    .show();
        }

        // Once the cards tab has been seen, every call switches to the draw tab, where the
        // remaining anchors sit.
        if( sharedPrf.jaViuAbaCartelas){
            titulo_sorteio_cartelas.callOnClick();
        }

        if( sharedPrf.jaViuAbaCartelas && !sharedPrf.jaViuAbaSorteio && !modalAbaSorteio) {
            modalAbaSorteio = true;
            new SimpleTooltip.Builder(this)
                    .anchorView(titulo_sorteio_cartelas)
                    .text(R.string.tuto_aba_sorteio)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            sharedPrf.savePreferences("ja_viu_aba_sorteio",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }

        // Dismissing this step opens the keyboard itself before saving, so the next step's anchor
        // is already on screen.
        if(sharedPrf.jaViuAbaSorteio && !sharedPrf.jaViuIconeTeclado && !modalKeyboard){
            modalKeyboard = true;
            new SimpleTooltip.Builder(this)
                    .anchorView(btn_keyboard)
                    .text(R.string.tuto_teclado)
                    .gravity(Gravity.START)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            btn_keyboard.callOnClick();
                            sharedPrf.savePreferences("ja_viu_icone_teclado",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }

        if(sharedPrf.jaViuIconeTeclado && !sharedPrf.jaViuIconeDaColunaTeclado && !modalColunaKey){
            // Keyboard steps open the overlay first when it is closed, because their anchor views
            // sit inside it.
            if(!keyboardOpened){
                btn_keyboard.callOnClick();
            }
            modalColunaKey = true;
            LinearLayout linhaLetras = (LinearLayout)keyboard.findViewById(R.id.letras_teclado);

            new SimpleTooltip.Builder(this)
                    .anchorView(linhaLetras)
                    .text(R.string.tuto_letras_teclado)
                    .gravity(Gravity.TOP)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            sharedPrf.savePreferences("ja_viu_icone_da_coluna_do_teclado",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }


        // Anchored to the first marking button, which is looked up on the whole activity rather
        // than within the keyboard layout.
        if(sharedPrf.jaViuIconeDaColunaTeclado && !sharedPrf.jaViuIconeDaBolaTeclado && !modalNumKey){
            if(!keyboardOpened){
                btn_keyboard.callOnClick();
            }
            modalNumKey = true;
            Button marca_btn_1 = (Button)findViewById(R.id.marca_btn_1);

            new SimpleTooltip.Builder(this)
                    .anchorView(marca_btn_1)
                    .text(R.string.tuto_possiveis_num)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            sharedPrf.savePreferences("ja_viu_icone_da_bola_do_teclado",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }

        // Anchored to the drawn-ball display, which also opens the keyboard when tapped.
        if(sharedPrf.jaViuIconeDaBolaTeclado && !sharedPrf.jaViuBolaMarcada && !modalBola){
            if(!keyboardOpened){
                btn_keyboard.callOnClick();
            }
            modalBola = true;

            new SimpleTooltip.Builder(this)
                    .anchorView(sorteio_bola)
                    .text(R.string.tuto_verifique_num)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            sharedPrf.savePreferences("ja_viu_bola_marcada",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }

        // Points at the mark button, which confirms the selected number.
        if(sharedPrf.jaViuBolaMarcada && !sharedPrf.jaViuConfirmaBolaMarcada && !modalConfirma){
            if(!keyboardOpened){
                btn_keyboard.callOnClick();
            }
            Button btn_marcar = (Button)findViewById(R.id.btn_marcar);
            modalConfirma = true;
            new SimpleTooltip.Builder(this)
                    .anchorView(btn_marcar)
                    .text(R.string.tuto_confirm)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            sharedPrf.savePreferences("ja_viu_confirma_bola_marcada",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }


        // The undo and redo steps anchor to text views on opposite sides, so their tooltips use
        // top and bottom gravity.
        if(sharedPrf.jaViuConfirmaBolaMarcada && !sharedPrf.jaViuDesfaz && !modalDesfaz){
            if(!keyboardOpened){
                btn_keyboard.callOnClick();
            }
            modalDesfaz = true;
            TextView btn_desfaz = (TextView)findViewById(R.id.btn_desfaz);
            new SimpleTooltip.Builder(this)
                    .anchorView(btn_desfaz)
                    .text(R.string.tuto_desfaz)
                    .gravity(Gravity.TOP)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            sharedPrf.savePreferences("ja_viu_desfaz",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }

        if(sharedPrf.jaViuDesfaz && !sharedPrf.jaViuRefaz && !modalRefaz){
            if(!keyboardOpened){
                btn_keyboard.callOnClick();
            }
            modalRefaz = true;
            TextView btn_refaz = (TextView)findViewById(R.id.btn_refaz);
            new SimpleTooltip.Builder(this)
                    .anchorView(btn_refaz)
                    .text(R.string.tuto_refaz)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .modal(true)
                    .dismissOnInsideTouch(true)
                    .dismissOnOutsideTouch(false)
                    .transparentOverlay(true)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            sharedPrf.savePreferences("ja_viu_refaz",true);
                            carregaLista();
                        }
                    })
                    .build()
                    .show();
        }


        // Final step. Besides saving its own flag, it sets config_tutorial to false, which stops
        // carregaLista from calling tooltips or showing the welcome and add-card hints.
        if(sharedPrf.jaViuRefaz && !sharedPrf.jaViuConfiguracoes && !modalConfig){
                    modalConfig = true;
                    new SimpleTooltip.Builder(this)
                            .anchorView(btn_menu)
                            .text(R.string.tuto_configuracoes)
                            .gravity(Gravity.BOTTOM)
                            .animated(true)
                            .modal(true)
                            .dismissOnInsideTouch(true)
                            .dismissOnOutsideTouch(false)
                            .transparentOverlay(true)
                            .onDismissListener(new SimpleTooltip.OnDismissListener() {
                                @Override
                                public void onDismiss(SimpleTooltip tooltip) {
                                    sharedPrf.savePreferences("ja_viu_configuracoes",true);
                                    sharedPrf.savePreferences("config_tutorial", false);
                                    carregaLista();
                                }
                            })
                            .build()
                            .show();
        }
    }
}
