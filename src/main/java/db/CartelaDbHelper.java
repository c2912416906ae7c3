/*
 * Creates and versions cartelas.db, the file behind CartelaDao, and defines the column names both
 * classes share. The framework runs onCreate the first time the file is opened and onUpgrade when
 * the stored version is older than DATABASE_VERSION. The upgrade drops the cartelas table and
 * recreates it empty.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CartelaDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "cartelas";
    /**
     * _id is the primary key that deleta, altera and buscaCartela match on.
     */
    public static final String COLUMN_ID = "_id";


    /**
     * Each column name pairs with the c_ field of the same letter and number, and with list index
     * number - 1 of that letter's column list.
     */
    public static final String COLUMN_B1 = "B1";
    public static final String COLUMN_B2 = "B2";
    public static final String COLUMN_B3 = "B3";
    public static final String COLUMN_B4 = "B4";
    public static final String COLUMN_B5 = "B5";

    public static final String COLUMN_I1 = "I1";
    public static final String COLUMN_I2 = "I2";
    public static final String COLUMN_I3 = "I3";
    public static final String COLUMN_I4 = "I4";
    public static final String COLUMN_I5 = "I5";

    public static final String COLUMN_N1 = "N1";
    public static final String COLUMN_N2 = "N2";
    public static final String COLUMN_N3 = "N3";
    public static final String COLUMN_N4 = "N4";
    public static final String COLUMN_N5 = "N5";

    public static final String COLUMN_G1 = "G1";
    public static final String COLUMN_G2 = "G2";
    public static final String COLUMN_G3 = "G3";
    public static final String COLUMN_G4 = "G4";
    public static final String COLUMN_G5 = "G5";

    public static final String COLUMN_O1 = "O1";
    public static final String COLUMN_O2 = "O2";
    public static final String COLUMN_O3 = "O3";
    public static final String COLUMN_O4 = "O4";
    public static final String COLUMN_O5 = "O5";

    public static final String COLUMN_TITULO = "titulo";

    private static final String DATABASE_NAME = "cartelas.db";

    /**
     * Raising this makes onUpgrade run on existing installs, which deletes every saved card.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Column order here is the order select * returns, which buscaCartela's cursor indexes assume:
     * _id, titulo, then B1..O5. Every column is text not null, so a missing number or title makes
     * an insert fail.
     */
    private static final String DATABASE_CREATE = " create table "
            + TABLE_NAME +
            "(" + COLUMN_ID
            + " integer primary key autoincrement , "
            + COLUMN_TITULO + " text not null, "

            + COLUMN_B1 + " text not null, "
            + COLUMN_B2 + " text not null, "
            + COLUMN_B3 + " text not null, "
            + COLUMN_B4 + " text not null, "
            + COLUMN_B5 + " text not null, "

            + COLUMN_I1 + " text not null, "
            + COLUMN_I2 + " text not null, "
            + COLUMN_I3 + " text not null, "
            + COLUMN_I4 + " text not null, "
            + COLUMN_I5 + " text not null, "

            + COLUMN_N1 + " text not null, "
            + COLUMN_N2 + " text not null, "
            + COLUMN_N3 + " text not null, "
            + COLUMN_N4 + " text not null, "
            + COLUMN_N5 + " text not null, "

            + COLUMN_G1 + " text not null, "
            + COLUMN_G2 + " text not null, "
            + COLUMN_G3 + " text not null, "
            + COLUMN_G4 + " text not null, "
            + COLUMN_G5 + " text not null, "

            + COLUMN_O1 + " text not null, "
            + COLUMN_O2 + " text not null, "
            + COLUMN_O3 + " text not null, "
            + COLUMN_O4 + " text not null, "
            + COLUMN_O5 + " text not null "

            +");";

    public CartelaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(CartelaDbHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}
