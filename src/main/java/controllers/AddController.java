/*
 * Holds one Cartela being edited and fills its five columns in two ways: a whole column at a time
 * (setaColuna, routed by the first number's range) or one cell at a time (setaNum, routed by a
 * position from 1 to 25, refusing a number already in that column). Each column lives twice on the
 * card, as a list and as five c_ fields, and every setter writes both. This matters because
 * salvaCartela inserts from the lists while atualiza updates from the c_ fields. Each persistence
 * call opens the DAO, runs one insert or update, and closes it before returning.
 */
package controllers;

import android.util.Log;

import com.quatetro.bingo.AddActivity;

import db.CartelaDao;

import java.util.ArrayList;

import models.Cartela;

public class AddController {

    /**
     * Shared with the caller: every setter mutates this instance in place, and getCartela hands
     * back this same reference.
     */
    public Cartela cartela;
    public CartelaDao dao;
    public AddActivity contexto;

    public AddController(AddActivity addActivity, Cartela cartela){
        this.contexto = addActivity;
        this.cartela = cartela;
        // Only builds the DAO; the database is opened and closed around each call in atualiza and
        // salvaCartela.
        this.dao = new CartelaDao(this.contexto);

    }

    /**
     * Returns a status string instead of throwing: "arrayvazio" for an empty list,
     * "arrayincompleto" for one to four numbers, otherwise "completo" after storing the list. Only
     * the first number picks the column, and only the first five are copied into the c_ fields.
     * Example: [3, 7, 9, 12, 15] has 3 in 1..15, so it becomes colunaB with c_b1 = 3 through c_b5
     * = 15.
     */
    public String setaColuna(ArrayList<Integer> colunas){
        if (colunas.size() == 0) {
            return "arrayvazio";
        }
        else{
            // Read before the size check, but only after the empty case is ruled out, so get(0)
            // cannot fail here; a null first element would throw when unboxed in the range tests.
            Integer e1 = colunas.get(0);
            if (colunas.size() < 5) {
                return "arrayincompleto";
            }
            else{
                if (e1 >= 1 && e1 <= 15) {
                    // The caller's list object itself is stored, so later changes the caller makes
                    // to that list also change colunaB.
                    cartela.colunaB = colunas;
                    cartela.c_b1 = colunas.get(0);
                    cartela.c_b2 = colunas.get(1);
                    cartela.c_b3 = colunas.get(2);
                    cartela.c_b4 = colunas.get(3);
                    cartela.c_b5 = colunas.get(4);
                } else if (e1 >= 16 && e1 <= 30) {
                    cartela.colunaI = colunas;
                    cartela.c_i1 = colunas.get(0);
                    cartela.c_i2 = colunas.get(1);
                    cartela.c_i3 = colunas.get(2);
                    cartela.c_i4 = colunas.get(3);
                    cartela.c_i5 = colunas.get(4);
                } else if (e1 >= 31 && e1 <= 45) {
                    cartela.colunaN = colunas;
                    cartela.c_n1 = colunas.get(0);
                    cartela.c_n2 = colunas.get(1);
                    cartela.c_n3 = colunas.get(2);
                    cartela.c_n4 = colunas.get(3);
                    cartela.c_n5 = colunas.get(4);
                } else if (e1 >= 46 && e1 <= 60) {
                    cartela.colunaG = colunas;
                    cartela.c_g1 = colunas.get(0);
                    cartela.c_g2 = colunas.get(1);
                    cartela.c_g3 = colunas.get(2);
                    cartela.c_g4 = colunas.get(3);
                    cartela.c_g5 = colunas.get(4);
                } else {
                    // Catches every first number outside 1..60, including 0, negatives and
                    // anything above 60.
                    cartela.colunaO = colunas;
                    cartela.c_o1 = colunas.get(0);
                    cartela.c_o2 = colunas.get(1);
                    cartela.c_o3 = colunas.get(2);
                    cartela.c_o4 = colunas.get(3);
                    cartela.c_o5 = colunas.get(4);
                }
                return "completo";
            }
        }
    }

    //recebe posicao desde o 1 até o 25
    public String setaNum(int position,int so_o_numero){

        // Maps the position to a column and an index: 1-5 is B, 6-10 I, 11-15 N, 16-20 G, and
        // anything else O. Example: position 8 with number 22 falls in 6..10; if colunaI lacks 22,
        // index 8 - 6 = 2 is replaced and switch case 8 - 5 = 3 sets c_i3, returning "setou".
        // Positions outside 1..25 reach the O branch, where position - 21 is outside 0..4 and set
        // throws IndexOutOfBoundsException.
        Log.d(" entrou setaNUm", " ");

        if(position >=1 && position <= 5){
            // The duplicate test scans the whole column, including the slot being replaced, so
            // writing the number a cell already holds returns "japossui" and changes nothing.
            if(cartela.colunaB.contains(so_o_numero)){
                return "japossui";
            } else {
                //(1-1),(2-1),(3-1),(4-1),(5-1)
                cartela.colunaB.set(position-1,so_o_numero); //colocando no lugar certo do array
                // Keeps the c_ field in step with the list entry just replaced, since atualiza
                // persists the c_ fields rather than the lists.
                switch(position){
                    case 1:
                        cartela.c_b1 = so_o_numero;
                        break;
                    case 2:
                        cartela.c_b2 = so_o_numero;
                        break;
                    case 3:
                        cartela.c_b3 = so_o_numero;
                        break;
                    case 4:
                        cartela.c_b4 = so_o_numero;
                        break;
                    case 5:
                        cartela.c_b5 = so_o_numero;
                        break;
                }
                return "setou";
            }
        } else
        if(position >= 6 && position <= 10){

            if(cartela.colunaI.contains(so_o_numero)){
                return "japossui";
            } else {
                //(6-6),(7-6),(8-6),(9-6),(10-6) -> 0,1,2,3,4
                cartela.colunaI.set(position-6,so_o_numero); //colocando no lugar certo do array
                switch(position-5){
                    case 1:
                        cartela.c_i1 = so_o_numero;
                        break;
                    case 2:
                        cartela.c_i2 = so_o_numero;
                        break;
                    case 3:
                        cartela.c_i3 = so_o_numero;
                        break;
                    case 4:
                        cartela.c_i4 = so_o_numero;
                        break;
                    case 5:
                        cartela.c_i5 = so_o_numero;
                        break;
                }
                return "setou";
            }
        } else
        if(position >= 11 && position <= 15){
            if(cartela.colunaN.contains(so_o_numero)){
                return "japossui";
            } else {
                //(11-11),(12-11),(13-11),(14-11),(15-11) -> 0,1,2,3,4
                cartela.colunaN.set(position-11,so_o_numero); //colocando no lugar certo do array
                switch(position-10){
                    case 1:
                        cartela.c_n1 = so_o_numero;
                        break;
                    case 2:
                        cartela.c_n2 = so_o_numero;
                        break;
                    case 3:
                        cartela.c_n3 = so_o_numero;
                        break;
                    case 4:
                        cartela.c_n4 = so_o_numero;
                        break;
                    case 5:
                        cartela.c_n5 = so_o_numero;
                        break;
                }
                return "setou";}
        } else
        if(position >= 16 && position <= 20){
            if(cartela.colunaG.contains(so_o_numero)){
                return "japossui";
            } else {
                //(16-16),(17-16),(18-16),(19-16),(20-16) -> 0,1,2,3,4
                cartela.colunaG.set(position-16,so_o_numero); //colocando no lugar certo do array
                switch(position-15){
                    case 1:
                        cartela.c_g1 = so_o_numero;
                        break;
                    case 2:
                        cartela.c_g2 = so_o_numero;
                        break;
                    case 3:
                        cartela.c_g3 = so_o_numero;
                        break;
                    case 4:
                        cartela.c_g4 = so_o_numero;
                        break;
                    case 5:
                        cartela.c_g5 = so_o_numero;
                        break;
                }
                return "setou";}
        } else {
            if(cartela.colunaO.contains(so_o_numero)){
                return "japossui";
            } else {
                //(21-21),(22-21),(23-21),(24-21),(25-21) -> 0,1,2,3,4
                cartela.colunaO.set(position-21,so_o_numero); //colocando no lugar certo do array
                // position - 20 turns 21..25 into cases 1..5, one higher than the list index
                // position - 21 used above.
                switch(position-20){
                    case 1:
                        cartela.c_o1 = so_o_numero;
                        break;
                    case 2:
                        cartela.c_o2 = so_o_numero;
                        break;
                    case 3:
                        cartela.c_o3 = so_o_numero;
                        break;
                    case 4:
                        cartela.c_o4 = so_o_numero;
                        break;
                    case 5:
                        cartela.c_o5 = so_o_numero;
                        break;
                }
                return "setou";}
        }
    }

    /**
     * Updates the row whose _id equals cartela.id with titulo and the c_ fields, not the lists.
     * Returns the number of rows changed: 1 on success, 0 when no row has that id.
     */
    public int atualiza(){
        dao.open();
        int linhasAfetadas = dao.altera(cartela);
        dao.close();
        return linhasAfetadas;
    }

    public Long salvaCartela() {
        // Built from the column lists, not the c_ fields, in the exact order CartelaDao.create
        // reads: index 0 is titulo, 1..5 are B, 6..10 I, 11..15 N, 16..20 G and 21..25 O. Each
        // list must hold at least five numbers.
        String[] dados_temp_insert = new String[]{
                cartela.titulo,
                String.valueOf(cartela.colunaB.get(0)),
                String.valueOf(cartela.colunaB.get(1)),
                String.valueOf(cartela.colunaB.get(2)),
                String.valueOf(cartela.colunaB.get(3)),
                String.valueOf(cartela.colunaB.get(4)),

                String.valueOf(cartela.colunaI.get(0)),
                String.valueOf(cartela.colunaI.get(1)),
                String.valueOf(cartela.colunaI.get(2)),
                String.valueOf(cartela.colunaI.get(3)),
                String.valueOf(cartela.colunaI.get(4)),

                String.valueOf(cartela.colunaN.get(0)),
                String.valueOf(cartela.colunaN.get(1)),
                String.valueOf(cartela.colunaN.get(2)),
                String.valueOf(cartela.colunaN.get(3)),
                String.valueOf(cartela.colunaN.get(4)),

                String.valueOf(cartela.colunaG.get(0)),
                String.valueOf(cartela.colunaG.get(1)),
                String.valueOf(cartela.colunaG.get(2)),
                String.valueOf(cartela.colunaG.get(3)),
                String.valueOf(cartela.colunaG.get(4)),

                String.valueOf(cartela.colunaO.get(0)),
                String.valueOf(cartela.colunaO.get(1)),
                String.valueOf(cartela.colunaO.get(2)),
                String.valueOf(cartela.colunaO.get(3)),
                String.valueOf(cartela.colunaO.get(4))
        };
        dao.open();
        // Returns the new row id, or -1 when SQLite rejects the insert, for example a null titulo
        // in its not-null column.
        Long criou = dao.create(dados_temp_insert);
        dao.close();
        return criou;
    }

    public Cartela getCartela() {
        return cartela;
    }

    public void limpa(){
        cartela.limpa();
    }

    /**
     * Uses the same ranges as setaColuna, so a number maps to the column setaColuna would store it
     * in. Example: 31 gives "N" and 61 gives "O"; a null argument throws when unboxed.
     */
    public String coluna(Integer e1){
        if (e1 >= 1 && e1 <= 15) {
            return "B";
        } else if (e1 >= 16 && e1 <= 30) {
            return "I";
        } else if (e1 >= 31 && e1 <= 45) {
            return "N";
        } else if (e1 >= 46 && e1 <= 60) {
            return "G";
        } else {
            return "O";
        }
    }
}
