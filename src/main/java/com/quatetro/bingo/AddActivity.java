/*
 * Screen for creating or editing a bingo card of five columns, B, I, N, G and O, each with five
 * cells. onCreate takes a Cartela from the launching intent's "cartela" extra, or builds a new one
 * with a default title, and hands it to FormularioHelper and AddController before wiring the
 * buttons. Tapping a cell opens mostraTeclado, a 15-number grid for that cell's column. Tapping a
 * column header opens mostraTecladoColuna, which picks five numbers at once. Both go through
 * AddController and then call desenha, which redraws the title and cells from
 * addController.cartela and shows the next pending tutorial tooltip chosen from SharedPrf flags.
 * Saving inserts or updates through the controller, and save and cancel both close the screen
 * through onActivityResult.
 */
package com.quatetro.bingo;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import controllers.AddController;

import db.SharedPrf;

import helpers.FormularioHelper;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

import models.Cartela;

/**
 * Holds the views found in carregaCampos and the per-screen state: the card, its controller and
 * the numbers being picked in the column dialog.
 */
public class AddActivity extends AppCompatActivity {

    Button btn_salva = null;
    Button btn_limpa = null;
    Button btn_cancela = null;

    TextView tituloCartela = null;

    TextView campo_b1 = null;
    TextView campo_b2 = null;
    TextView campo_b3 = null;
    TextView campo_b4 = null;
    TextView campo_b5 = null;

    TextView campo_i1 = null;
    TextView campo_i2 = null;
    TextView campo_i3 = null;
    TextView campo_i4 = null;
    TextView campo_i5 = null;

    TextView campo_n1 = null;
    TextView campo_n2 = null;
    TextView campo_n3 = null;
    TextView campo_n4 = null;
    TextView campo_n5 = null;

    TextView campo_g1 = null;
    TextView campo_g2 = null;
    TextView campo_g3 = null;
    TextView campo_g4 = null;
    TextView campo_g5 = null;

    TextView campo_o1 = null;
    TextView campo_o2 = null;
    TextView campo_o3 = null;
    TextView campo_o4 = null;
    TextView campo_o5 = null;
    /**
     * Column header buttons; each opens mostraTecladoColuna with its letter.
     */
    Button b_btn = null;
    Button i_btn = null;
    Button n_btn = null;
    Button g_btn = null;
    Button o_btn = null;

    Button btn_back_add;
    Button btn_save;

    /**
     * Loaded from the bundled font asset in onCreate so the back and save buttons can show icon
     * glyphs instead of text.
     */
    Typeface font = null;

    AddController addController = null;
    private FormularioHelper helper;

    SharedPrf sharedPrf;
    Intent intent;

    /**
     * Card being edited; an id above 0 marks a card that already exists, which makes the save
     * button update instead of insert.
     */
    private Cartela cartela;

    /**
     * Numbers chosen in the column dialog. It is replaced by a new list each time that dialog
     * opens, and its click handler keeps it at five entries at most.
     */
    ArrayList<Integer> selecionadosColuna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        // Runs after setContentView because the toolbar is looked up in the inflated layout.
        setToolbar();

        selecionadosColuna = new ArrayList<>();

        font    = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");

        helper = new FormularioHelper(this);

        // Views must be bound here before desenha runs, since its tooltips anchor on campo_b1 and
        // tituloCartela.
        carregaCampos();

        // Needed by the click handlers and by desenha's tutorial checks; onResume builds a new
        // instance before each redraw.
        sharedPrf = new SharedPrf(this);

        intent = getIntent();

        // getSerializableExtra returns null when the caller passed no card, so a blank card with
        // the default title string is created for a new entry.
        cartela = (Cartela) intent.getSerializableExtra("cartela");
        if (cartela == null) {
            cartela = new Cartela();
            cartela.titulo = getResources().getString(R.string.add_nome_cartela);
        }

        Log.d(" id da cartela: ", ""+cartela.id);

        helper.preencheFormulario(cartela);

        // From here on the screen reads the card through addController.cartela, so edits made by
        // the controller are what desenha shows.
        addController = new AddController(AddActivity.this, cartela);

        btn_back_add = (Button) findViewById(R.id.btn_back_add);
        btn_back_add.setTypeface(font);
        btn_back_add.setText("\uf060");
        // Short vibration as feedback, then the same close path as the system back key.
        btn_back_add.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
                sharedPrf.vibe.vibrate(30);
                onBackPressed();
            }
        });

        tituloCartela = (TextView) findViewById(R.id.tituloCartela);
        tituloCartela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editaTitulo();
            }
        });

        btn_salva = (Button)findViewById(R.id.btnSalva);
        btn_salva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored cards (id > 0) are updated; new ones are inserted and checked for the -1
                // failure value returned by salvaCartela.
                if (cartela.id > 0) {

                    Toast.makeText(AddActivity.this," Alterado!",Toast.LENGTH_SHORT).show();
                    addController.atualiza();

                } else {

                    Long res = addController.salvaCartela();
                    if (res == -1) {
                        Toast.makeText(AddActivity.this,"Erro!",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddActivity.this,"Cartela adicionada!",Toast.LENGTH_SHORT).show();

                        // On a successful insert the "ja_add_cartela" preference is set and the
                        // result intent carries "adicionou_cartela" with RESULT_OK, so the calling
                        // screen can tell a card was added.
                        sharedPrf.savePreferences("ja_add_cartela", true);
                        intent.putExtra("adicionou_cartela", true);
                        setResult(RESULT_OK, intent);
                    }

                }

                // Calling onActivityResult directly just finishes the screen with the slide
                // animation; this runs after every branch, including the failure toast.
                onActivityResult(1,1,intent);
            }
        });

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setTypeface(font);
        btn_save.setText("\uf0c7");
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar save icon reuses btn_salva's handler so both buttons share one save
                // path.
                btn_salva.callOnClick();
            }
        });

        btn_limpa = (Button) findViewById(R.id.btnLimpa);
        btn_limpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(AddActivity.this, "Cartela zerada!", Toast.LENGTH_SHORT).show();
                // The controller clears the card, then desenha redraws the emptied cells and
                // title.
                addController.limpa();
                desenha();

            }
        });

        btn_cancela = (Button) findViewById(R.id.btnCancela);
        btn_cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without saving, using the same finish-and-animate routine as the
                // save button.
                onActivityResult(1,1,intent);
                sharedPrf.vibe.vibrate(40);
            }
        });

        // First draw of the card. Android calls onResume right after onCreate, so desenha also
        // runs there on start.
        desenha();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new SharedPrf is built before desenha reads its tutorial flags.
        sharedPrf = new SharedPrf(this);

        desenha();
    }

    /**
     * The else-if chain shows at most one tooltip, the first tutorial step not yet done: change a
     * number, then the title, then a whole column, then save. When configTutorial is false none is
     * shown. The cells and title are redrawn in every case.
     */
    public void desenha() {

        if (sharedPrf.configTutorial && !sharedPrf.jaMudouNumero) {
            new SimpleTooltip.Builder(this)
                    .anchorView(campo_b1)
                    .text(R.string.tuto_altere_nums)
                    .gravity(Gravity.END)
                    .animated(true)
                    .transparentOverlay(false)
                    .build()
                    .show();
        }

        else if (sharedPrf.configTutorial && !sharedPrf.jaMudouTituloCartela) {
            new SimpleTooltip.Builder(this)
                    .anchorView(tituloCartela)
                    .text(R.string.tuto_altere_titulo)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .transparentOverlay(false)
                    .build()
                    .show();
        }

        else if (sharedPrf.configTutorial && !sharedPrf.jaAlterouColunaInteira) {
            // The column-title row is the anchor because the headers in it open the whole-column
            // dialog.
            TableRow tituloColuna = (TableRow) findViewById(R.id.barra_titulo_colunas);
            new SimpleTooltip.Builder(this)
                    .anchorView(tituloColuna)
                    .text(R.string.tuto_altere_coluna)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .transparentOverlay(false)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {

                            // This step is marked done as soon as its tooltip is dismissed,
                            // whether or not a column was changed. The number and title steps are
                            // marked in mostraTeclado and editaTitulo instead.
                            sharedPrf.savePreferences("ja_mudou_coluna_inteira", true);

                        }
                    })
                    .build()
                    .show();
        }

        else if (sharedPrf.configTutorial && !sharedPrf.jaAdicionouCartela) {
            new SimpleTooltip.Builder(this)
                    .anchorView(btn_save)
                    .text(R.string.tuto_salve_cartela)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .transparentOverlay(false)
                    .build()
                    .show();
        }


        // Always refreshed after any tooltip, so every caller of desenha gets the card's current
        // state on screen.
        tituloCartela.setText(addController.cartela.titulo);
        helper.preencheFormulario(addController.cartela);

    }

    /**
     * Builds a centered, padded cell view with the given id. A cell whose text is "x" gets no
     * click listener, so only real numbers open the dialog in show.
     */
    public TextView novoTextView(String num, Integer id) {

        TextView msg = new TextView(this);
        msg.setId(id);
        msg.setBackgroundResource(R.drawable.bg_white);
        msg.setText(num);
        msg.setPadding(25, 25, 25, 25);
        msg.setTextColor(getResources().getColor(R.color.fonteNumTabelaCartela));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        msg.setLayoutParams(params);
        msg.setGravity(Gravity.CENTER);


        if (!num.equals("x")) {
            msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(v.getId());
                }
            });
        }

        return msg;
    }

    /**
     * Maps a cell id to its column in the same ranges as mostraTeclado, e.g. id 13 falls in 11-15
     * and becomes "N". Ids outside 1-20, including 0 or above 25, fall into the O branch. The
     * dialog only shows the quoted column letter.
     */
    public void show(final int id) {

        Integer minimo = 0,
                maximo = 0;

        String colunaSelecionada;

        if (id >= 1 && id <= 5) {
            colunaSelecionada = "\"B\"";
            minimo = 1;
            maximo = 15;
        } else if (id >= 6 && id <= 10) {
            colunaSelecionada = "\"I\"";
            minimo = 16;
            maximo = 30;
        } else if (id >= 11 && id <= 15) {
            colunaSelecionada = "\"N\"";
            minimo = 31;
            maximo = 45;
        } else if (id >= 16 && id <= 20) {
            colunaSelecionada = "\"G\"";
            minimo = 46;
            maximo = 60;
        } else {
            minimo = 61;
            maximo = 75;
            colunaSelecionada = "\"O\"";
        }
        // The column letter, already wrapped in quotes, is formatted into the localized string.
        String tituloDaColuna = String.format(getResources().getString(R.string.add_dialog_individual_column), colunaSelecionada);

        final Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.add_dialog_individual_num);
        dialog.setContentView(R.layout.dialog_set_number);

        TextView dialogText = (TextView) dialog.findViewById(R.id.dialogText);

        dialogText.setText(tituloDaColuna);

        dialog.show();

    }

    /**
     * Opens a dialog of the 15 numbers of one column so up to five can be picked at once, then
     * passes them to AddController.setaColuna. Any letter other than B, I, N or G is treated as O.
     */
    public void mostraTecladoColuna(final String coluna) {

        sharedPrf.vibe.vibrate(40);
        Integer minimo = 0,
                maximo = 0;

        final String colunaSelecionada;


        // A new list on each opening means earlier picks, including those from a cancelled dialog,
        // do not carry over. The click handlers read the field, so they see this list.
        selecionadosColuna = new ArrayList<>();

        if (coluna.equals("B")) {
            colunaSelecionada = "\"B\"";
            minimo = 1;
            maximo = 15;
        } else if (coluna.equals("I")) {
            colunaSelecionada = "\"I\"";
            minimo = 16;
            maximo = 30;
        } else if (coluna.equals("N")) {
            colunaSelecionada = "\"N\"";
            minimo = 31;
            maximo = 45;
        } else if (coluna.equals("G")) {
            colunaSelecionada = "\"G\"";
            minimo = 46;
            maximo = 60;
        } else {
            minimo = 61;
            maximo = 75;
            colunaSelecionada = "\"O\"";
        }

        Resources res = getResources();
        final String tituloDaColuna = String.format(res.getString(R.string.add_dialog_column_title), colunaSelecionada);

        final Dialog dialog = new Dialog(this);
        dialog.setTitle(tituloDaColuna);
        dialog.setContentView(R.layout.dialog_set_column);

        final TextView dialogText = (TextView) dialog.findViewById(R.id.dialogColumn);
        dialogText.setText(tituloDaColuna);

        LinearLayout containerSetNum = (LinearLayout) dialog.findViewById(R.id.containerNum);

        Integer tamanhoLinha = 5;

        // Counting up from minimo through 3 rows of 5 buttons gives minimo..minimo+14; for "G"
        // that is 46 to 60.
        int numeroAtual = minimo;

        // 3 rows of 5 numbers cover the column's 15 values
        for (int i = 0; i < 3; i++) {

            LinearLayout novaLinha = new LinearLayout(this);

            for (int j = 0; j < tamanhoLinha; j++) {

                final String num = "" + numeroAtual;


                Button numeroView = new Button(this);
                numeroView.setText(num);

                numeroView.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                novaLinha.setLayoutParams(params);
                // Each button gets weight 1/5 so the five buttons share the row width evenly.
                params.weight = 1.0f/5;
                params.setMargins(10,5,10,5);
                numeroView.setLayoutParams(params);

                numeroView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Button button = (Button) v;

                        // A number is added only if it is not already chosen and fewer than five
                        // are held. A repeat tap or a sixth number changes nothing but the text
                        // redraw, and a chosen button cannot be unselected.
                        if ( !selecionadosColuna.contains(Integer.parseInt(button.getText().toString())) && selecionadosColuna.size() < 5) {
                            selecionadosColuna.add(Integer.parseInt(button.getText().toString()));
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bolachamada));
                        }

                        dialogText.setText("");


                        // Rebuilds the text as the picks in tap order, with a comma after each of
                        // the first four, e.g. picks 3 and 7 give "3,7," and five picks give
                        // "1,2,3,4,5".
                        for(int g = 0 ; g < selecionadosColuna.size(); g++){
                            dialogText.setText( dialogText.getText().toString() + String.valueOf(selecionadosColuna.get(g)) );
                            if (g < 4) {
                                dialogText.setText(dialogText.getText().toString() + ",");
                            }
                        }
                    }
                });

                novaLinha.addView(numeroView);

                numeroAtual++;
            }

            containerSetNum.addView(novaLinha);

        }

        Button confirma = (Button) dialog.findViewById(R.id.setColumnConfirm);
        confirma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setaColuna answers with a code. "arrayvazio" means nothing was picked.
                // "nincompleto" counts against four and "arrayincompleto" against five. Any other
                // answer means the column was accepted. On the error codes the dialog stays open
                // so more numbers can be picked.
                String res = addController.setaColuna(selecionadosColuna);

                if (res.equals("arrayvazio")) {
                    Toast.makeText(AddActivity.this, R.string.toast_selecione_sequencia, Toast.LENGTH_SHORT).show();
                } else if (res.equals("nincompleto")) {
                    Resources rec = getResources();
                    // With two numbers picked this gives 4 - 2 = 2 missing.
                    int count = 4 - selecionadosColuna.size();
                    // getQuantityString chooses the plural form for count and also formats count
                    // into the message.
                    String quantoFalta = rec.getQuantityString(R.plurals.toast_falta_numeros, count, count);
                    Toast.makeText(AddActivity.this, quantoFalta, Toast.LENGTH_SHORT).show();
                } else if (res.equals("arrayincompleto")) {
                    Resources rec = getResources();
                    // With three numbers picked this gives 5 - 3 = 2 missing.
                    int count = 5 - selecionadosColuna.size();
                    String quantoFalta = rec.getQuantityString(R.plurals.toast_falta_numeros, count, count);
                    Toast.makeText(AddActivity.this, quantoFalta, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddActivity.this, R.string.toast_coluna_alterada, Toast.LENGTH_SHORT).show();
                    // Only a successful set closes the dialog and redraws the card.
                    dialog.dismiss();
                    desenha();
                }

            }
        });

        // Cancelling leaves the picks in selecionadosColuna, but the next opening replaces the
        // list.
        Button cancela = (Button) dialog.findViewById(R.id.setColumnCancela);
        cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    public void mostraTeclado(int id, TextView campo) {

        Integer minimo = 0,
                maximo = 0;

        ArrayList<Integer> colunaRef = new ArrayList<>();
        String colunaSelecionada;

        if (id >= 1 && id <= 5) {
            colunaSelecionada = "\"B\"";
            minimo = 1;
            maximo = 15;
            // colunaRef is the card's own list for the column, read only to mark and lock numbers
            // already on the card.
            colunaRef = addController.cartela.colunaB;
        } else if (id >= 6 && id <= 10) {
            colunaSelecionada = "\"I\"";
            minimo = 16;
            maximo = 30;
            colunaRef = addController.cartela.colunaI;
        } else if (id >= 11 && id <= 15) {
            colunaSelecionada = "\"N\"";
            minimo = 31;
            maximo = 45;
            colunaRef = addController.cartela.colunaN;
        } else if (id >= 16 && id <= 20) {
            colunaSelecionada = "\"G\"";
            minimo = 46;
            maximo = 60;
            colunaRef = addController.cartela.colunaG;
        } else {
            colunaSelecionada = "\"O\"";
            minimo = 61;
            maximo = 75;
            colunaRef = addController.cartela.colunaO;
        }

        final Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.add_dialog_escolha_num_title);
        dialog.setContentView(R.layout.dialog_set_number);

        Resources res = getResources();
        String tituloDaColuna = String.format(res.getString(R.string.add_dialog_individual_column), colunaSelecionada);

        TextView dialogText = (TextView) dialog.findViewById(R.id.dialogText);

        dialogText.setText(tituloDaColuna);

        LinearLayout containerSetNum = (LinearLayout) dialog.findViewById(R.id.containerSetnum);

        Integer tamanhoLinha = 5;

        // Same layout as the column dialog: three rows of five, counting up from minimo.
        int numeroAtual = minimo;

        // 3 rows of 5 numbers cover the column's 15 values
        for (int i = 0; i < 3; i++) {

            LinearLayout novaFileira = new LinearLayout(this);

            for (int j = 0; j < tamanhoLinha; j++) {

                Button numeroView = new Button(this);
                numeroView.setText("" + numeroAtual);

                // Every button carries the cell id, not its number, so the click handler can pass
                // the cell id to setaNum from v.getId().
                numeroView.setId(id);

                // Numbers already in the column get the highlighted background.
                if (!colunaRef.contains(numeroAtual)) { // Se não contem o numero atual na coluna atual
                    numeroView.setBackgroundDrawable(getResources().getDrawable(R.drawable.button));
                } else {
                    numeroView.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bolachamada));
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                novaFileira.setLayoutParams(params);
                params.weight = 1.0f/5;
                params.setMargins(10,5,10,5);
                numeroView.setLayoutParams(params);

                // Highlighted numbers get no listener, so tapping them does nothing.
                if (!colunaRef.contains(numeroAtual)) { // if para impedir que clique em numeros já add

                    numeroView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Button button = (Button) v;

                            Log.d(v.getId() + " btn apertado ", "" + button.getText());

                            String res = addController.setaNum(v.getId(), Integer.parseInt(button.getText().toString()));

                            // "japossui" from setaNum produces a toast naming the number; any
                            // other result is shown only by the redraw.
                            if (res.equals("japossui")) {
                                String text = String.format(getResources().getString(R.string.toast_numero_ja_add), Integer.parseInt(button.getText().toString()));
                                Toast.makeText(AddActivity.this, text, Toast.LENGTH_SHORT).show();
                            }

                            // Marks the change-number tutorial step as done after any pick, then
                            // closes the dialog and redraws the cell.
                            sharedPrf.savePreferences("ja_mudou_numero", true);
                            dialog.dismiss();
                            desenha();
                        }
                    });

                }

                novaFileira.addView(numeroView);

                numeroAtual++;

            }

            containerSetNum.addView(novaFileira);

        }

        dialog.show();

    }

    /**
     * Dialog for renaming the card. The hint shows the current title, or the default name when the
     * title is empty.
     */
    public void editaTitulo() {

        final Dialog dialog = new Dialog(AddActivity.this);
        dialog.setTitle(R.string.add_dialog_alterar_titulo_cartela);
        dialog.setContentView(R.layout.dialog_set_titulo);

        final EditText dialogEditText = (EditText) dialog.findViewById(R.id.dialogEditText);
        if (addController.cartela.titulo.isEmpty()) {
            dialogEditText.setHint(R.string.add_nome_cartela);
        } else {
            dialogEditText.setHint(addController.cartela.titulo);
        }

        Button confirmBtn = (Button) dialog.findViewById(R.id.dialogConfirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any text is accepted, including an empty string, which makes the next opening
                // show the default name as hint. The title changes only on addController.cartela;
                // this handler calls no save.
                addController.cartela.titulo = dialogEditText.getText().toString();
                sharedPrf.savePreferences("ja_mudou_titulo_cartela", true);
                desenha();
                dialog.dismiss();
            }
        });

        Button cancelBtn = (Button) dialog.findViewById(R.id.dialogCancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Sets the toolbar title and installs it as the support action bar.
     */
    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar);

        toolbar.setTitle(R.string.title_add_cartela);
        setSupportActionBar(toolbar);
    }

    /**
     * Ignores its arguments and closes the screen with the right-slide transition. The save and
     * cancel buttons call it directly as their close step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
        overridePendingTransition(R.anim.direita_entra, R.anim.direita_sai);
    }

    /**
     * Build.VERSION.SDK is a string and is parsed to compare with ECLAIR. The first press of the
     * back key, not its repeats, goes to onBackPressed. Other keys return false without calling
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

        if (sdkVersion > Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Does not call super: it finishes directly with the same slide animation as onActivityResult
     * and saves nothing.
     */
    @Override
    public void onBackPressed() {

        Log.d("CDA", "onBackPressed Called");

        finish();

        overridePendingTransition(R.anim.direita_entra, R.anim.direita_sai);
    }

    /**
     * Binds the five header buttons to their letters and the 25 cells to ids 1-25 for
     * mostraTeclado. Changing an id here must keep it inside the range its column uses in
     * mostraTeclado.
     */
    public void carregaCampos() {

        b_btn = (Button) findViewById(R.id.b_btn);
        b_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTecladoColuna("B");
            }
        });

        i_btn = (Button) findViewById(R.id.i_btn);
        i_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTecladoColuna("I");
            }
        });

        n_btn = (Button) findViewById(R.id.n_btn);
        n_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTecladoColuna("N");
            }
        });

        g_btn = (Button) findViewById(R.id.g_btn);
        g_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTecladoColuna("G");
            }
        });

        o_btn = (Button) findViewById(R.id.o_btn);
        o_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTecladoColuna("O");
            }
        });

        // B cells take ids 1 to 5, top to bottom.
        campo_b1 = (TextView) findViewById(R.id.col_b1);
        campo_b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(1, campo_b1);
            }
        });

        campo_b2 = (TextView) findViewById(R.id.col_b2);
        campo_b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(2, campo_b2);
            }
        });

        campo_b3 = (TextView) findViewById(R.id.col_b3);
        campo_b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(3, campo_b3);
            }
        });

        campo_b4 = (TextView) findViewById(R.id.col_b4);
        campo_b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(4, campo_b4);
            }
        });

        campo_b5 = (TextView) findViewById(R.id.col_b5);
        campo_b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(5, campo_b5);
            }
        });


        campo_i1 = (TextView) findViewById(R.id.col_i1);
        campo_i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(6, campo_i1);
            }
        });

        campo_i2 = (TextView) findViewById(R.id.col_i2);
        campo_i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(7, campo_i2);
            }
        });

        campo_i3 = (TextView) findViewById(R.id.col_i3);
        campo_i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(8, campo_i3);
            }
        });

        campo_i4 = (TextView) findViewById(R.id.col_i4);
        campo_i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(9, campo_i4);
            }
        });

        campo_i5 = (TextView) findViewById(R.id.col_i5);
        campo_i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(10, campo_i5);
            }
        });

        // N cells take ids 11 to 15.
        campo_n1 = (TextView) findViewById(R.id.col_n1);
        campo_n1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(11, campo_n1);
            }
        });

        campo_n2 = (TextView) findViewById(R.id.col_n2);
        campo_n2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(12, campo_n2);
            }
        });

        campo_n3 = (TextView) findViewById(R.id.col_n3);
        campo_n3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(13, campo_n3);
            }
        });

        campo_n4 = (TextView) findViewById(R.id.col_n4);
        campo_n4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(14, campo_n4);
            }
        });

        campo_n5 = (TextView) findViewById(R.id.col_n5);
        campo_n5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(15, campo_n5);
            }
        });


        // G cells take ids 16 to 20.
        campo_g1 = (TextView) findViewById(R.id.col_g1);
        campo_g1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(16, campo_g1);
            }
        });

        campo_g2 = (TextView) findViewById(R.id.col_g2);
        campo_g2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(17, campo_g2);
            }
        });

        campo_g3 = (TextView) findViewById(R.id.col_g3);
        campo_g3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(18, campo_g3);
            }
        });

        campo_g4 = (TextView) findViewById(R.id.col_g4);
        campo_g4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(19, campo_g4);
            }
        });

        campo_g5 = (TextView) findViewById(R.id.col_g5);
        campo_g5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(20, campo_g5);
            }
        });

        // O cells take ids 21 to 25, which mostraTeclado reaches through its final else branch.
        campo_o1 = (TextView) findViewById(R.id.col_o1);
        campo_o1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(21, campo_o1);
            }
        });

        campo_o2 = (TextView) findViewById(R.id.col_o2);
        campo_o2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(22, campo_o2);
            }
        });

        campo_o3 = (TextView) findViewById(R.id.col_o3);
        campo_o3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(23, campo_o3);
            }
        });

        campo_o4 = (TextView) findViewById(R.id.col_o4);
        campo_o4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(24, campo_o4);
            }
        });

        campo_o5 = (TextView) findViewById(R.id.col_o5);
        campo_o5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostraTeclado(25, campo_o5);
            }
        });


    }
}
