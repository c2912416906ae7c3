/*
 * Reads and writes Bola rows, each an _id and a numero, in the table BolaDbHelper creates. open
 * must run before any other database method, because database stays null until then. close shuts
 * the helper's connection.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import models.Bola;

public class BolaDao {
    private SQLiteDatabase database;
    private BolaDbHelper sqliteOpenHelper;

    public String[] getColumns() {
        return columns;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
    private String[] columns = {BolaDbHelper.COLUMN_ID,BolaDbHelper.COLUMN_NUMERO};

    public BolaDao(Context context){
        this.sqliteOpenHelper = new BolaDbHelper(context);
    }

    public void open() throws SQLException{
        this.database = sqliteOpenHelper.getWritableDatabase();
    }

    public void close(){
        sqliteOpenHelper.close();
    }

    public ContentValues pegaDadosBola(Bola obj) {
        ContentValues cv = new ContentValues();
        cv.put(BolaDbHelper.COLUMN_NUMERO,obj.numero);
        return cv;
    }

    /**
     * Only dados[0] is used, stored as text in numero. Returns the new row id, or -1 if the insert
     * fails.
     */
    public Long create(String[] dados){
        ContentValues contentValues = new ContentValues();
        contentValues.put(BolaDbHelper.COLUMN_NUMERO,dados[0]);

        long id = database.insert(BolaDbHelper.TABLE_NAME,null,contentValues);

        return id;
    }

    public void deleta(Bola bola){
        long id = bola.id;
        // _id is the primary key, so at most one row is removed; an id that matches no row removes
        // nothing.
        database.delete(BolaDbHelper.TABLE_NAME, BolaDbHelper.COLUMN_ID + " = "+id, null);
    }

    public void removeAll(){
        // Empties the table; with AUTOINCREMENT, SQLite still does not reuse the ids already
        // handed out.
        database.execSQL("delete from "+ BolaDbHelper.TABLE_NAME);
    }

    /**
     * With no matching row, moveToFirst returns false and the getLong below throws after the
     * cursor is closed.
     */
    public Bola buscaBola(String idTitle) {
        Bola obj = new Bola();
        String selectQuery = "select * from " + BolaDbHelper.TABLE_NAME+" where _id=?";
        Cursor cursor = database.rawQuery(selectQuery,new String[]{idTitle});

        try{
            cursor.moveToFirst();
            obj.id = cursor.getLong(0);//coluna 1
            obj.numero = cursor.getInt(1);
        }finally{
            cursor.close();
        }
        return obj;
    }

    public ArrayList<Bola> getAll(){
        ArrayList<Bola> bolas = new ArrayList<>();
        Cursor c = database.query(BolaDbHelper.TABLE_NAME,columns,null,null,null,null,null,null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()){
            Bola bola = new Bola();

            // Positions follow the columns projection: 0 is _id and 1 is numero. numero is stored
            // as text and converted by getInt.
            bola.id = c.getInt(0);
            bola.numero = c.getInt(1);

            bolas.add(bola);
            c.moveToNext();
        }
        c.close();
        return bolas;
    }

    public int altera(Bola bola){
        ContentValues contentValues = pegaDadosBola(bola);
        String[] args = new String[] {bola.id+""};
        int linhasAlteradas = database.update(BolaDbHelper.TABLE_NAME,contentValues,BolaDbHelper.COLUMN_ID+" = ?",args);
        return linhasAlteradas;
    }
}
