/*
 * Maps Cartela objects to rows of the cartelas table: _id, titulo, then 25 number columns B1..B5,
 * I1..I5, N1..N5, G1..G5 and O1..O5. open must run before any query or write, since database is
 * null until then, and close shuts the helper's connection. Inserts take a 26-entry string array
 * and updates take the c_ fields. Reads fill the column lists, and getAll also fills the c_ fields
 * and titulo. A card's two number forms must therefore agree for a save and a later edit to write
 * the same numbers.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import models.Cartela;

public class CartelaDao {
    private SQLiteDatabase database;
    private CartelaDbHelper sqliteOpenHelper;

    public String[] getColumns() {
        return columns;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
    /**
     * Projection for getAll; its order fixes the cursor indexes used there: 0 for _id, 1 for
     * titulo and 2..26 for the numbers. Reordering it means changing every getInt index.
     */
    private String[] columns = {CartelaDbHelper.COLUMN_ID,

                    CartelaDbHelper.COLUMN_TITULO,
                    CartelaDbHelper.COLUMN_B1,
                    CartelaDbHelper.COLUMN_B2,
                    CartelaDbHelper.COLUMN_B3,
                    CartelaDbHelper.COLUMN_B4,
                    CartelaDbHelper.COLUMN_B5,

                    CartelaDbHelper.COLUMN_I1,
                    CartelaDbHelper.COLUMN_I2,
                    CartelaDbHelper.COLUMN_I3,
                    CartelaDbHelper.COLUMN_I4,
                    CartelaDbHelper.COLUMN_I5,

                    CartelaDbHelper.COLUMN_N1,
                    CartelaDbHelper.COLUMN_N2,
                    CartelaDbHelper.COLUMN_N3,
                    CartelaDbHelper.COLUMN_N4,
                    CartelaDbHelper.COLUMN_N5,

                    CartelaDbHelper.COLUMN_G1,
                    CartelaDbHelper.COLUMN_G2,
                    CartelaDbHelper.COLUMN_G3,
                    CartelaDbHelper.COLUMN_G4,
                    CartelaDbHelper.COLUMN_G5,

                    CartelaDbHelper.COLUMN_O1,
                    CartelaDbHelper.COLUMN_O2,
                    CartelaDbHelper.COLUMN_O3,
                    CartelaDbHelper.COLUMN_O4,
                    CartelaDbHelper.COLUMN_O5};

    public CartelaDao(Context context){
        this.sqliteOpenHelper = new CartelaDbHelper(context);
    }

    /**
     * getWritableDatabase creates or upgrades the file on first use through CartelaDbHelper, so
     * the first open may run onCreate or onUpgrade.
     */
    public void open() throws SQLException{
        this.database = sqliteOpenHelper.getWritableDatabase();
    }

    public void close(){
        sqliteOpenHelper.close();
    }

    /**
     * Reads the c_ fields, not the column lists; altera depends on this, so a change made only in
     * a list is not written by an update.
     */
    public ContentValues pegaDadosCartela(Cartela obj) {
        ContentValues cv = new ContentValues();
        // titulo goes in as a string and the numbers as integers, which the text columns store as
        // text.
        cv.put(CartelaDbHelper.COLUMN_TITULO,obj.titulo);
        cv.put(CartelaDbHelper.COLUMN_B1,obj.c_b1);
        cv.put(CartelaDbHelper.COLUMN_B2,obj.c_b2);
        cv.put(CartelaDbHelper.COLUMN_B3,obj.c_b3);
        cv.put(CartelaDbHelper.COLUMN_B4,obj.c_b4);
        cv.put(CartelaDbHelper.COLUMN_B5,obj.c_b5);

        cv.put(CartelaDbHelper.COLUMN_I1,obj.c_i1);
        cv.put(CartelaDbHelper.COLUMN_I2,obj.c_i2);
        cv.put(CartelaDbHelper.COLUMN_I3,obj.c_i3);
        cv.put(CartelaDbHelper.COLUMN_I4,obj.c_i4);
        cv.put(CartelaDbHelper.COLUMN_I5,obj.c_i5);

        cv.put(CartelaDbHelper.COLUMN_N1,obj.c_n1);
        cv.put(CartelaDbHelper.COLUMN_N2,obj.c_n2);
        cv.put(CartelaDbHelper.COLUMN_N3,obj.c_n3);
        cv.put(CartelaDbHelper.COLUMN_N4,obj.c_n4);
        cv.put(CartelaDbHelper.COLUMN_N5,obj.c_n5);

        cv.put(CartelaDbHelper.COLUMN_G1,obj.c_g1);
        cv.put(CartelaDbHelper.COLUMN_G2,obj.c_g2);
        cv.put(CartelaDbHelper.COLUMN_G3,obj.c_g3);
        cv.put(CartelaDbHelper.COLUMN_G4,obj.c_g4);
        cv.put(CartelaDbHelper.COLUMN_G5,obj.c_g5);

        cv.put(CartelaDbHelper.COLUMN_O1,obj.c_o1);
        cv.put(CartelaDbHelper.COLUMN_O2,obj.c_o2);
        cv.put(CartelaDbHelper.COLUMN_O3,obj.c_o3);
        cv.put(CartelaDbHelper.COLUMN_O4,obj.c_o4);
        cv.put(CartelaDbHelper.COLUMN_O5,obj.c_o5);

        return cv;
    }

    public Long create(String[] dados){
        ContentValues contentValues = new ContentValues();
        contentValues.put(CartelaDbHelper.COLUMN_TITULO,dados[0]);

        contentValues.put(CartelaDbHelper.COLUMN_B1,dados[1]);
        contentValues.put(CartelaDbHelper.COLUMN_B2,dados[2]);
        contentValues.put(CartelaDbHelper.COLUMN_B3,dados[3]);
        contentValues.put(CartelaDbHelper.COLUMN_B4,dados[4]);
        contentValues.put(CartelaDbHelper.COLUMN_B5,dados[5]);

        contentValues.put(CartelaDbHelper.COLUMN_I1,dados[6]);
        contentValues.put(CartelaDbHelper.COLUMN_I2,dados[7]);
        contentValues.put(CartelaDbHelper.COLUMN_I3,dados[8]);
        contentValues.put(CartelaDbHelper.COLUMN_I4,dados[9]);
        contentValues.put(CartelaDbHelper.COLUMN_I5,dados[10]);

        contentValues.put(CartelaDbHelper.COLUMN_N1,dados[11]);
        contentValues.put(CartelaDbHelper.COLUMN_N2,dados[12]);
        contentValues.put(CartelaDbHelper.COLUMN_N3,dados[13]);
        contentValues.put(CartelaDbHelper.COLUMN_N4,dados[14]);
        contentValues.put(CartelaDbHelper.COLUMN_N5,dados[15]);

        contentValues.put(CartelaDbHelper.COLUMN_G1,dados[16]);
        contentValues.put(CartelaDbHelper.COLUMN_G2,dados[17]);
        contentValues.put(CartelaDbHelper.COLUMN_G3,dados[18]);
        contentValues.put(CartelaDbHelper.COLUMN_G4,dados[19]);
        contentValues.put(CartelaDbHelper.COLUMN_G5,dados[20]);

        contentValues.put(CartelaDbHelper.COLUMN_O1,dados[21]);
        contentValues.put(CartelaDbHelper.COLUMN_O2,dados[22]);
        contentValues.put(CartelaDbHelper.COLUMN_O3,dados[23]);
        contentValues.put(CartelaDbHelper.COLUMN_O4,dados[24]);
        contentValues.put(CartelaDbHelper.COLUMN_O5,dados[25]);

        Log.d("values",contentValues.toString());

        // Returns the new row id, or -1 when the insert fails, such as with a null in any not-null
        // column.
        long id = database.insert(CartelaDbHelper.TABLE_NAME,null,contentValues);

        return id;
    }

    public void deleta(Cartela cartela){
        long id = cartela.id;
        // _id is the primary key, so at most one row is deleted; a Cartela whose id matches no row
        // deletes nothing.
        database.delete(CartelaDbHelper.TABLE_NAME, CartelaDbHelper.COLUMN_ID + " = "+id, null);
    }

    /**
     * Fills only id and the five lists; titulo and the c_ fields keep whatever a new Cartela has.
     * set replaces an existing element, so each list of a new Cartela must already hold five
     * entries. With no matching row, the reads below throw after the cursor is closed.
     */
    public Cartela buscaCartela(String idTitle) {
        Cartela obj = new Cartela();
        // select * returns columns in table order, which is the same order as the columns
        // projection, so the indexes below line up with getAll's.
        String selectQuery = "select * from " + CartelaDbHelper.TABLE_NAME+" where _id=?";
        Cursor cursor = database.rawQuery(selectQuery,new String[]{idTitle});

        try{
            cursor.moveToFirst();

            // coluna 0 = _id, coluna 1 = titulo, numeros a partir da coluna 2
            obj.id = cursor.getLong(0);//coluna 1
            obj.colunaB.set(0,cursor.getInt(2));
            obj.colunaB.set(1,cursor.getInt(3));
            obj.colunaB.set(2,cursor.getInt(4));
            obj.colunaB.set(3,cursor.getInt(5));
            obj.colunaB.set(4,cursor.getInt(6));
            obj.colunaI.set(0,cursor.getInt(7));
            obj.colunaI.set(1,cursor.getInt(8));
            obj.colunaI.set(2,cursor.getInt(9));
            obj.colunaI.set(3,cursor.getInt(10));
            obj.colunaI.set(4,cursor.getInt(11));
            obj.colunaN.set(0,cursor.getInt(12));
            obj.colunaN.set(1,cursor.getInt(13));
            obj.colunaN.set(2,cursor.getInt(14));
            obj.colunaN.set(3,cursor.getInt(15));
            obj.colunaN.set(4,cursor.getInt(16));
            obj.colunaG.set(0,cursor.getInt(17));
            obj.colunaG.set(1,cursor.getInt(18));
            obj.colunaG.set(2,cursor.getInt(19));
            obj.colunaG.set(3,cursor.getInt(20));
            obj.colunaG.set(4,cursor.getInt(21));
            obj.colunaO.set(0,cursor.getInt(22));
            obj.colunaO.set(1,cursor.getInt(23));
            obj.colunaO.set(2,cursor.getInt(24));
            obj.colunaO.set(3,cursor.getInt(25));
            obj.colunaO.set(4,cursor.getInt(26));
        }finally{
            cursor.close();
        }
        return obj;
    }

    /**
     * Builds one new Cartela per row in the order the query returns them. An empty table gives an
     * empty list, because moveToFirst fails and isAfterLast is already true.
     */
    public ArrayList<Cartela> getAll(){
        ArrayList<Cartela> cartelas = new ArrayList<>();
        Cursor c = database.query(CartelaDbHelper.TABLE_NAME,columns,null,null,null,null,null,null);
        c.moveToFirst();
        while (!c.isAfterLast()){
            Cartela cartela = new Cartela();

            // Indexes come from the columns projection, so 2..6 are B1..B5 and so on up to 26 for
            // O5; the text values are converted by getInt.
            cartela.c_b1 = c.getInt(2);
            cartela.c_b2 = c.getInt(3);
            cartela.c_b3 = c.getInt(4);
            cartela.c_b4 = c.getInt(5);
            cartela.c_b5 = c.getInt(6);

            cartela.c_i1 = c.getInt(7);
            cartela.c_i2 = c.getInt(8);
            cartela.c_i3 = c.getInt(9);
            cartela.c_i4 = c.getInt(10);
            cartela.c_i5 = c.getInt(11);

            cartela.c_n1 = c.getInt(12);
            cartela.c_n2 = c.getInt(13);
            cartela.c_n3 = c.getInt(14);
            cartela.c_n4 = c.getInt(15);
            cartela.c_n5 = c.getInt(16);

            cartela.c_g1 = c.getInt(17);
            cartela.c_g2 = c.getInt(18);
            cartela.c_g3 = c.getInt(19);
            cartela.c_g4 = c.getInt(20);
            cartela.c_g5 = c.getInt(21);

            cartela.c_o1 = c.getInt(22);
            cartela.c_o2 = c.getInt(23);
            cartela.c_o3 = c.getInt(24);
            cartela.c_o4 = c.getInt(25);
            cartela.c_o5 = c.getInt(26);

            // titulo is filled here but not by buscaCartela, so only cards from getAll carry their
            // title.
            cartela.id = c.getLong(0);
            cartela.titulo = c.getString(1);

            // The same numbers go again into the lists, so both forms agree. set replaces existing
            // entries, so each list of a new Cartela must already hold five elements.
            cartela.colunaB.set(0,c.getInt(2));
            cartela.colunaB.set(1,c.getInt(3));
            cartela.colunaB.set(2,c.getInt(4));
            cartela.colunaB.set(3,c.getInt(5));
            cartela.colunaB.set(4,c.getInt(6));

            cartela.colunaI.set(0,c.getInt(7));
            cartela.colunaI.set(1,c.getInt(8));
            cartela.colunaI.set(2,c.getInt(9));
            cartela.colunaI.set(3,c.getInt(10));
            cartela.colunaI.set(4,c.getInt(11));

            cartela.colunaN.set(0,c.getInt(12));
            cartela.colunaN.set(1,c.getInt(13));
            cartela.colunaN.set(2,c.getInt(14));
            cartela.colunaN.set(3,c.getInt(15));
            cartela.colunaN.set(4,c.getInt(16));

            cartela.colunaG.set(0,c.getInt(17));
            cartela.colunaG.set(1,c.getInt(18));
            cartela.colunaG.set(2,c.getInt(19));
            cartela.colunaG.set(3,c.getInt(20));
            cartela.colunaG.set(4,c.getInt(21));

            cartela.colunaO.set(0,c.getInt(22));
            cartela.colunaO.set(1,c.getInt(23));
            cartela.colunaO.set(2,c.getInt(24));
            cartela.colunaO.set(3,c.getInt(25));
            cartela.colunaO.set(4,c.getInt(26));


            cartelas.add(cartela);

            c.moveToNext();
        }
        c.close();
        return cartelas;
    }

    /**
     * Writes titulo and the 25 c_ fields to the row whose _id equals cartela.id, passed as a bound
     * argument. Returns the rows changed, 0 when no row has that id.
     */
    public int altera(Cartela cartela){
        ContentValues contentValues = pegaDadosCartela(cartela);
        String[] args = new String[] {cartela.id+""};
        int linhasAlteradas = database.update(CartelaDbHelper.TABLE_NAME,contentValues,CartelaDbHelper.COLUMN_ID+" = ?",args);
        return linhasAlteradas;
    }
}
