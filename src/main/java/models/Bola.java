/*
 * Holds a ball's id and number, and acts as a comparator that orders any two balls by number,
 * ascending.
 */
package models;

import java.io.Serializable;
import java.util.Comparator;

public class Bola implements Serializable, Comparator<Bola> {

    public long id;
    public Integer numero = 0;

    @Override
    public int compare(Bola o1, Bola o2) {
        return o1.numero.compareTo(o2.numero);
    }

    @Override
    public String toString() {
        // For id 3 and number 42 this returns 3=42.
        return String.valueOf(this.id) + "=" + String.valueOf(this.numero);
    }

}
