/*
 * Models a card of five columns of five numbers, kept twice: as twenty-five separate cell fields
 * and as five five-element lists. The constructor fills every list with zeros so that later writes
 * by index work. limpa then resets both forms to zero, except one cell of column N.
 */
package models;

import java.io.Serializable;
import java.util.ArrayList;

public class Cartela implements Serializable {

    public long id;
    public String titulo = "Nome da Cartela";
    public Integer
        c_b1 = 0, c_b2 = 0, c_b3 = 0, c_b4 = 0, c_b5 = 0,
        c_i1 = 0, c_i2 = 0, c_i3 = 0, c_i4 = 0, c_i5 = 0,
        c_n1 = 0, c_n2 = 0, c_n3 = 0, c_n4 = 0, c_n5 = 0,
        c_g1 = 0, c_g2 = 0, c_g3 = 0, c_g4 = 0, c_g5 = 0,
        c_o1 = 0, c_o2 = 0, c_o3 = 0, c_o4 = 0, c_o5 = 0;
    public ArrayList<Integer> colunaB = new ArrayList<Integer>(5),
        colunaI = new ArrayList<Integer>(5),
        colunaN = new ArrayList<Integer>(5),
        colunaG = new ArrayList<Integer>(5),
        colunaO = new ArrayList<Integer>(5);

    /**
     * Each list gets five zeros here because ArrayList.set throws IndexOutOfBoundsException for an
     * index that was never added, and limpa writes with set.
     */
    public Cartela() {
        for (int i = 0; i < 5; i++) {
            this.colunaB.add(0);
            this.colunaI.add(0);
            this.colunaN.add(0);
            this.colunaG.add(0);
            this.colunaO.add(0);
        }
    }

    public void limpa() {
        this.c_b1 = 0;
        this.c_b2 = 0;
        this.c_b3 = 0;
        this.c_b4 = 0;
        this.c_b5 = 0;
        this.c_i1 = 0;
        this.c_i2 = 0;
        this.c_i3 = 0;
        this.c_i4 = 0;
        this.c_i5 = 0;
        this.c_n1 = 0;
        this.c_n2 = 0;
        this.c_n3 = 0;
        this.c_n4 = 0;
        this.c_n5 = 0;
        this.c_g1 = 0;
        this.c_g2 = 0;
        this.c_g3 = 0;
        this.c_g4 = 0;
        this.c_g5 = 0;
        this.c_o1 = 0;
        this.c_o2 = 0;
        this.c_o3 = 0;
        this.c_o4 = 0;
        this.c_o5 = 0;
        // Lists are reset in place with set, so each keeps its five slots and any other reference
        // to a list sees the zeros.
        for (int i = 0; i < 5; i++) {
            this.colunaB.set(i, 0);
            this.colunaI.set(i, 0);
            // the middle cell of column N is left untouched
            if (i != 2) this.colunaN.set(i, 0);
            this.colunaG.set(i, 0);
            this.colunaO.set(i, 0);
        }
    }

}
