/*
 * Manages a version-1 SQLite file with two tables that share the RWID column, and offers lookup,
 * delete and full-table reads by table name. The table name is joined into the SQL text, while the
 * RWID value is bound as a parameter.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RingtoneDatabase extends SQLiteOpenHelper {


    public RingtoneDatabase(Context context) {
        super(context, "callertune.db", null, 1);
    }

    /**
     * Returns true when at least one row has RWID equal to ID. Any exception, such as one from an
     * unknown table name, is printed and gives false.
     */
    public boolean hasRecord(String TABLE_NAME, String ID) {
        int len = 0;
        try {
            Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE RWID =?", new String[]{ID});
            len = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return len != 0;
    }

    public void deleteRecord(String TABLE_NAME, String ID) {

        SQLiteDatabase db = getWritableDatabase();
        // Removes every row whose RWID matches, not only the first one.
        db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE RWID =?", new Object[]{ID});
        Log.e("DATABASEHELPER", "Delete Data: " + ID);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // RWID is plain TEXT with no unique constraint, so duplicate values can exist, and the
        // lookup and delete methods act on all of them.
        db.execSQL("CREATE TABLE RINGTABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT, RWID TEXT, RWNAME TEXT, RWURL TEXT, RFILENAME TEXT, RDURATION TEXT)");

        db.execSQL("CREATE TABLE WALLTABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT, RWID TEXT, RWNAME TEXT, RWURL TEXT)");

        Log.e("DATABASEHELPER", "TABLES CREATE SUCCESSFULLY");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade drops both tables and creates them again.
        db.execSQL("DROP TABLE IF EXISTS RINGTABLE");
        db.execSQL("DROP TABLE IF EXISTS WALLTABLE");
        onCreate(db);
    }

    /**
     * Returns every row of the named table; the caller owns the cursor and must close it.
     */
    public Cursor queryTable(String TABLE_NAME) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }
}
