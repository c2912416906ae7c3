/*
 * Keeps app settings and one-time hint flags in the default SharedPreferences and mirrors them
 * into public fields. The constructor loads every value through atualizaVariaveis, which writes
 * defaults on the first run. Each savePreferences call commits one key and then reloads all
 * fields, so the fields match storage after any save. habilitaTutorial resets or marks all hint
 * flags at once through that same save path.
 */
package db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;

public class SharedPrf {

    /**
     * Backing store for every key read or written here; both savePreferences overloads and
     * atualizaVariaveis go through it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Snapshot copies of stored values. Assigning them directly persists nothing, and the next
     * reload overwrites them.
     */
    public boolean primeiraVezQueAcessa, configMarcaHorizontal, configMarcaVertical, configMarcaCheia, configMarcaDiagonal, configMarcaCantos, configTutorial, jaViuMsgInicial;
    public boolean jaViuAbaCartelas, jaAdicionouCartela, jaMudouNumero, jaMudouTituloCartela, jaAlterouColunaInteira;
    public boolean jaViuAbaSorteio, jaViuIconeTeclado, jaViuIconeDaColunaTeclado, jaViuIconeDaBolaTeclado, jaViuBolaMarcada, jaViuConfirmaBolaMarcada;
    public boolean jaViuDesfaz, jaViuRefaz, jaViuConfiguracoes;
    /**
     * Obtained once from the system service in the constructor and exposed to callers.
     */
    public Vibrator vibe;
    /**
     * Read as a String with an empty default, unlike the boolean flags.
     */
    public String vencedores;
    Context ctx;


    public SharedPrf(Context ctx) {

        this.ctx = ctx;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        vibe = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        atualizaVariaveis();

    }

    public void atualizaVariaveis() {

        primeiraVezQueAcessa = sharedPreferences.getBoolean("primeira_vez", false);

        // "primeira_vez" reads as false only while the key is absent, so this block runs on first
        // launch. That key is saved first on purpose: each save re-enters this method, and with
        // the key already true the nested call skips the block instead of recursing without end.
        if (primeiraVezQueAcessa == false) {
            savePreferences("primeira_vez", true);
            savePreferences("config_marca_horizontal", true);
            savePreferences("config_marca_vertical", true);
            savePreferences("config_marca_diagonal", true);
            savePreferences("config_marca_cantos", true);
            savePreferences("config_marca_cheia", true);
            savePreferences("config_tutorial", true);
        }

        // These read false only if a key is missing; after the first-run block all six config keys
        // exist as true, so they read true until changed.
        configMarcaHorizontal = sharedPreferences.getBoolean("config_marca_horizontal", false);
        configMarcaVertical = sharedPreferences.getBoolean("config_marca_vertical", false);
        configMarcaDiagonal = sharedPreferences.getBoolean("config_marca_diagonal", false);
        configMarcaCantos = sharedPreferences.getBoolean("config_marca_cantos", false);
        configMarcaCheia = sharedPreferences.getBoolean("config_marca_cheia", false);
        configTutorial = sharedPreferences.getBoolean("config_tutorial", false);

        jaViuMsgInicial = sharedPreferences.getBoolean("ja_viu_msg_inicial", false);
        jaAdicionouCartela = sharedPreferences.getBoolean("ja_add_cartela", false);
        jaMudouNumero = sharedPreferences.getBoolean("ja_mudou_numero", false);
        jaMudouTituloCartela = sharedPreferences.getBoolean("ja_mudou_titulo_cartela", false);
        jaAlterouColunaInteira = sharedPreferences.getBoolean("ja_mudou_coluna_inteira", false);
        jaViuAbaCartelas = sharedPreferences.getBoolean("ja_viu_aba_cartelas", false);
        jaViuAbaSorteio = sharedPreferences.getBoolean("ja_viu_aba_sorteio", false);
        jaViuIconeTeclado = sharedPreferences.getBoolean("ja_viu_icone_teclado", false);
        jaViuIconeDaColunaTeclado = sharedPreferences.getBoolean("ja_viu_icone_da_coluna_do_teclado", false);
        jaViuIconeDaBolaTeclado = sharedPreferences.getBoolean("ja_viu_icone_da_bola_do_teclado", false);
        jaViuBolaMarcada = sharedPreferences.getBoolean("ja_viu_bola_marcada", false);
        jaViuConfirmaBolaMarcada = sharedPreferences.getBoolean("ja_viu_confirma_bola_marcada", false);
        jaViuDesfaz = sharedPreferences.getBoolean("ja_viu_desfaz", false);
        jaViuRefaz = sharedPreferences.getBoolean("ja_viu_refaz", false);
        jaViuConfiguracoes = sharedPreferences.getBoolean("ja_viu_configuracoes", false);

        vencedores = sharedPreferences.getString("vencedores", "");


    }

    /**
     * Example: habilitaTutorial(true) stores false in all fifteen ja_ keys so every hint shows
     * again; habilitaTutorial(false) stores true, marking them all as seen. config_tutorial itself
     * is not written here.
     */
    public void habilitaTutorial(boolean flag) {

        if (flag == true) {
            flag = false;
        } else {
            flag = true;
        }

        // Each save commits and reloads every field, so this sequence does fifteen synchronous
        // writes and fifteen full reloads.
        savePreferences("ja_viu_msg_inicial", flag);
        savePreferences("ja_add_cartela", flag);
        savePreferences("ja_mudou_numero", flag);
        savePreferences("ja_mudou_titulo_cartela", flag);
        savePreferences("ja_mudou_coluna_inteira", flag);
        savePreferences("ja_viu_aba_cartelas", flag);
        savePreferences("ja_viu_aba_sorteio", flag);
        savePreferences("ja_viu_icone_teclado", flag);
        savePreferences("ja_viu_icone_da_coluna_do_teclado", flag);
        savePreferences("ja_viu_icone_da_bola_do_teclado", flag);
        savePreferences("ja_viu_bola_marcada", flag);
        savePreferences("ja_viu_confirma_bola_marcada", flag);
        savePreferences("ja_viu_desfaz", flag);
        savePreferences("ja_viu_refaz", flag);
        savePreferences("ja_viu_configuracoes", flag);
    }


    public void savePreferences(String nome_da_preferencia, boolean preferencia) {

        // A fresh editor per call; commit writes synchronously on the calling thread, and its
        // boolean result is ignored here.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(nome_da_preferencia, preferencia);
        editor.commit();
        // The reload keeps the public fields in step with storage after the write.
        atualizaVariaveis();

    }

    /**
     * Same write-then-reload path for String values such as the one read into vencedores.
     */
    public void savePreferences(String nome_da_preferencia, String preferencia) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(nome_da_preferencia, preferencia);
        editor.commit();
        atualizaVariaveis();

    }


}
