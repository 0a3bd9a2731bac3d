/*
 * Stores reward records in an SQLite database opened through SQLiteOpenHelper: the table is
 * created on the first open, and each logEvent call inserts one row with every value kept as text.
 */
package common.app.scratch.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Records every reward in tbl_spin. TranActScreen reads the columns by position, so their order
 * stays: id, title, coin, date, note, status.
 */
public class AnalyticsLogger extends SQLiteOpenHelper {
    public AnalyticsLogger(Context context) {
        super(context, "scratch.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_spin (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, coin TEXT, date TEXT, note TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the writable database on each call and inserts one row whose id comes from
     * AUTOINCREMENT; SQLiteDatabase.insert reports a failed insert by returning -1 rather than
     * throwing.
     */
    public void logEvent(String title, String coin, String date, String note, String status) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("coin", coin);
        values.put("date", date);
        values.put("note", note);
        values.put("status", status);
        getWritableDatabase().insert("tbl_spin", null, values);
    }
}
