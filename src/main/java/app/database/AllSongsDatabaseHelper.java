/*
 * Creates the allsongs.db database at version 1 with one history table, named by HistoryTable,
 * that has an autoincrement _id plus id and time_played columns.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AllSongsDatabaseHelper extends SQLiteOpenHelper {

    public AllSongsDatabaseHelper(Context context) {
        super(context, "allsongs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The id and time_played columns have no declared type, so SQLite stores each value with
        // the type it arrives with.
        String getQuery ="create table "
                +HistoryTable.tableName
                +"( _id integer primary key autoincrement,"
                +"id"
                +", "
                +"time_played"
                +")";
        sqLiteDatabase.execSQL(getQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
