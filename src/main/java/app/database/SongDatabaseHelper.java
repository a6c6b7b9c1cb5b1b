/*
 * Owns songdata.DB at version 1, which has three tables of the same shape: an autoincrement _id, a
 * required subject text and an optional description. getRecentSongs reads the rows of the recent
 * table into SongDetails objects, and SongDbAccess writes to all three tables through this helper.
 * An upgrade drops all three tables and recreates them, so stored rows do not survive a version
 * change.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.SongDetails;

import java.util.ArrayList;

public class SongDatabaseHelper extends SQLiteOpenHelper {
    public SongDatabaseHelper(Context context) {
        super(context, "songdata.DB", null, 1);
    }

    public ArrayList<SongDetails> getRecentSongs() {
        // Opening the database runs onCreate on first use, so the recent table exists before the
        // query.
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<SongDetails> songList = new ArrayList<>();

        String query = "SELECT _id,subject,description FROM recent";

        Cursor cursor = db.rawQuery(query, null);
        // moveToNext starts before the first row, so an empty table gives an empty list.
        while (cursor.moveToNext()) {

            SongDetails song = new SongDetails() ;
            // The integer _id is read as a string, so row 5 gives "5".
            song.title = cursor.getString(cursor.getColumnIndex("_id"));
            song.path = cursor.getString(cursor.getColumnIndex("subject"));
            song.artist = cursor.getString(cursor.getColumnIndex("description"));
            songList.add(song);

        }
        cursor.close();
        return songList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table COUNTRIES(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT NOT NULL, description TEXT);");
        db.execSQL("create table favriout(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT NOT NULL, description TEXT);");
        db.execSQL("create table recent(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT NOT NULL, description TEXT);");

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps each drop from failing when a table is absent, and the drops come first
        // so the creates below do not hit existing tables.
        db.execSQL("DROP TABLE IF EXISTS COUNTRIES");
        db.execSQL("DROP TABLE IF EXISTS favriout");
        db.execSQL("DROP TABLE IF EXISTS recent");


        db.execSQL("create table COUNTRIES(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT NOT NULL, description TEXT);");
        db.execSQL("create table favriout(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT NOT NULL, description TEXT);");
        db.execSQL("create table recent(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT NOT NULL, description TEXT);");

    }
}
