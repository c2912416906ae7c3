/*
 * Tests the rules beneath the screens directly, without clicking through them. They cover
 * AddController's column and cell setters, CartelasAdapter's pattern checks against stored balls,
 * the first-use preference defaults, and create, alter and delete on both DAOs. Only the pattern
 * test launches the main screen. The others use an AddActivity built without an intent, or just
 * the application context.
 */
package com.quatetro.bingo;

import static com.quatetro.bingo.Apoio.*;
import static org.junit.Assert.*;

import android.content.Context;

import controllers.AddController;

import db.BolaDao;
import db.CartelaDao;
import db.SharedPrf;

import helpers.CartelasAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import models.Bola;
import models.Cartela;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegrasTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each call sets up a new AddActivity, so each test gets its own controller and card.
     */
    private AddController controlador() {
        return Robolectric.buildActivity(AddActivity.class).setup().get().addController;
    }

    private static ArrayList<Integer> lista(Integer... numeros) {
        return new ArrayList<>(Arrays.asList(numeros));
    }

    @Test
    public void setaColunaEscolhePeloPrimeiroNumero() {
        AddController controlador = controlador();
        // An empty list gives "arrayvazio"; three numbers give "arrayincompleto" and write
        // nothing, so c_i1 stays 0.
        assertEquals("arrayvazio", controlador.setaColuna(lista()));
        assertEquals("arrayincompleto", controlador.setaColuna(lista(16, 17, 18)));
        assertEquals(Integer.valueOf(0), controlador.cartela.c_i1);

        // A leading 20 sends the whole list to column I, even the B-range 2, 3 and 4. So c_i5
        // becomes 30 and colunaB stays all zeros.
        assertEquals("completo", controlador.setaColuna(lista(20, 2, 3, 4, 30)));
        assertEquals(lista(20, 2, 3, 4, 30), controlador.cartela.colunaI);
        assertEquals(Integer.valueOf(30), controlador.cartela.c_i5);
        assertEquals(lista(0, 0, 0, 0, 0), controlador.cartela.colunaB);

        // A leading 0 does not decide the column; the list still lands in O, so c_o5 is 64.
        assertEquals("completo", controlador.setaColuna(lista(0, 61, 62, 63, 64)));
        assertEquals(Integer.valueOf(64), controlador.cartela.c_o5);
    }

    @Test
    public void setaNumPorPosicao() {
        AddController controlador = controlador();
        assertEquals("setou", controlador.setaNum(7, 22));
        assertEquals(Integer.valueOf(22), controlador.cartela.colunaI.get(1));
        assertEquals(Integer.valueOf(22), controlador.cartela.c_i2);
        assertEquals("setou", controlador.setaNum(13, 40));
        assertEquals(Integer.valueOf(40), controlador.cartela.colunaN.get(2));
        assertEquals(Integer.valueOf(40), controlador.cartela.c_n3);
        assertEquals("setou", controlador.setaNum(25, 75));
        assertEquals(Integer.valueOf(75), controlador.cartela.c_o5);

        // 22 is already on the card, so the call gives "japossui" and position 9 (c_i4) stays 0.
        assertEquals("japossui", controlador.setaNum(9, 22));
        assertEquals(Integer.valueOf(0), controlador.cartela.c_i4);
    }

    /** B 1-5, I 16-20, N 31-35 with the given centre, G 46-50, O 61-65. */
    private static Cartela cartela(int centro) {
        Cartela c = new Cartela();
        c.c_b1 = 1; c.c_b2 = 2; c.c_b3 = 3; c.c_b4 = 4; c.c_b5 = 5;
        c.c_i1 = 16; c.c_i2 = 17; c.c_i3 = 18; c.c_i4 = 19; c.c_i5 = 20;
        c.c_n1 = 31; c.c_n2 = 32; c.c_n3 = centro; c.c_n4 = 34; c.c_n5 = 35;
        c.c_g1 = 46; c.c_g2 = 47; c.c_g3 = 48; c.c_g4 = 49; c.c_g5 = 50;
        c.c_o1 = 61; c.c_o2 = 62; c.c_o3 = 63; c.c_o4 = 64; c.c_o5 = 65;
        return c;
    }

    @Test
    public void padroesComEsemCentroLivre() {
        semTutorial();
        PrincipalActivity activity = abre().get();
        BolaDao bolas = new BolaDao(app);
        bolas.open();
        // Every card number except 33 is called, leaving only the centre to tell the two cards
        // apart.
        for (int numero : new int[]{1, 2, 3, 4, 5, 16, 17, 18, 19, 20, 31, 32, 34, 35, 46, 47, 48, 49, 50, 61, 62, 63, 64, 65}) {
            bolas.create(new String[]{String.valueOf(numero)});
        }
        bolas.close();
        // The adapter is built after the balls are stored, since it reads the called balls when it
        // is built.
        CartelasAdapter adapter = new CartelasAdapter(activity, new ArrayList<Cartela>());

        // A centre of 0 counts as marked, so every column, row and diagonal is complete and the
        // card is full.
        Cartela livre = cartela(0);
        assertEquals(Arrays.asList("B", "I", "N", "G", "O"), adapter.verificaVertical(livre));
        assertEquals(Arrays.asList("L1", "L2", "L3", "L4", "L5"), adapter.verificaHorizontal(livre));
        assertEquals(Arrays.asList("D1", "D2"), adapter.verificaDiagonal(livre));
        assertTrue(adapter.verificaCheia(livre));

        // With 33 uncalled, column N, row L3, both diagonals and the full card fail. The corners
        // 1, 5, 61 and 65 still give CANTOS.
        Cartela ocupada = cartela(33);
        assertEquals(Arrays.asList("B", "I", "G", "O"), adapter.verificaVertical(ocupada));
        assertEquals(Arrays.asList("L1", "L2", "L4", "L5"), adapter.verificaHorizontal(ocupada));
        assertTrue(adapter.verificaDiagonal(ocupada).isEmpty());
        assertFalse(adapter.verificaCheia(ocupada));
        assertEquals(Arrays.asList("CANTOS"), adapter.verificaCantos(ocupada));
        // 70 is not among the called balls, so the corners no longer match.
        ocupada.c_o5 = 70;
        assertTrue(adapter.verificaCantos(ocupada).isEmpty());
    }

    @Test
    public void primeiroUsoLigaTudo() {
        SharedPrf prf = new SharedPrf(app);
        // A fresh SharedPrf has first access and every option true, and all seen flags false; a
        // saved change shows in a new instance.
        assertTrue(prf.primeiraVezQueAcessa && prf.configTutorial && prf.configMarcaHorizontal && prf.configMarcaVertical
                && prf.configMarcaDiagonal && prf.configMarcaCantos && prf.configMarcaCheia);
        assertFalse(prf.jaViuMsgInicial || prf.jaAdicionouCartela || prf.jaViuConfiguracoes);
        prf.savePreferences("config_marca_cantos", false);
        assertFalse(new SharedPrf(app).configMarcaCantos);
    }

    @Test
    public void daosGuardamAlteramEApagam() {
        CartelaDao cartelas = new CartelaDao(app);
        cartelas.open();
        // A card row is a title followed by 25 numbers in cell order; with values 1 to 25, c_n3
        // reads 13 and colunaO's last cell 25.
        String[] dados = new String[26];
        dados[0] = "Sala";
        for (int k = 1; k < 26; k++) {
            dados[k] = String.valueOf(k);
        }
        long id = cartelas.create(dados);
        Cartela lida = cartelas.getAll().get(0);
        assertEquals(id, lida.id);
        assertEquals("Sala", lida.titulo);
        assertEquals(Integer.valueOf(13), lida.c_n3);
        assertEquals(Integer.valueOf(25), lida.colunaO.get(4));

        lida.c_o5 = 70;
        lida.titulo = "Mesa";
        // altera reports one row changed; after deleta, the same card changes 0 rows.
        assertEquals(1, cartelas.altera(lida));
        assertEquals(Integer.valueOf(70), cartelas.getAll().get(0).colunaO.get(4));
        assertEquals("Mesa", cartelas.getAll().get(0).titulo);
        cartelas.deleta(lida);
        assertEquals(0, cartelas.altera(lida));
        assertTrue(cartelas.getAll().isEmpty());
        cartelas.close();

        BolaDao bolas = new BolaDao(app);
        bolas.open();
        // A ball is stored from its text and read back as the Integer 42.
        bolas.create(new String[]{"42"});
        Bola bola = bolas.getAll().get(0);
        assertEquals(Integer.valueOf(42), bola.numero);
        bolas.deleta(bola);
        assertTrue(bolas.getAll().isEmpty());
        bolas.close();
    }
}
