/*
 * Creates the bolas.db file with one bolas table for BolaDao. The framework runs onCreate on first
 * open and onUpgrade when the stored version is older than DATABASE_VERSION; the upgrade drops the
 * table and rebuilds it empty, losing every row.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BolaDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "bolas";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NUMERO = "numero";

    private static final String DATABASE_NAME = "bolas.db";

    private static final int DATABASE_VERSION = 1;

    /**
     * numero is declared text, so numbers are written as strings and read back through conversion.
     */
    private static final String DATABASE_CREATE = " create table "
            + TABLE_NAME +
            "(" + COLUMN_ID
            + " integer primary key autoincrement , "
            + COLUMN_NUMERO + " text not null);";

    public BolaDbHelper(Context context) {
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
