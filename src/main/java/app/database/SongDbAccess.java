/*
 * Gives write access to songdata.DB: open creates a SongDatabaseHelper and keeps its writable
 * database, and the insert and delete methods then act on it. open must be called before any of
 * them, because the database field stays null until then. Each insert writes one subject and
 * description row into one of the three tables.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SongDbAccess {
    public SQLiteDatabase database;
    public SongDatabaseHelper helper;
    public Context context;
    public SongDbAccess(Context c) {
        context = c;
    }

    /**
     * Returns this so a caller can chain a write after open; each call builds a new helper.
     */
    public SongDbAccess open() {
        helper = new SongDatabaseHelper(context);
        database = helper.getWritableDatabase();
        return this;
    }


    public void insertRecent(String subject, String description) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("description", description);
        database.insert("recent", null, values);
    }
    public void insertFavorite(String subject, String description) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("description", description);
        database.insert("favriout", null, values);
    }

    /**
     * The favourites playlist: the table that the playlist screen lists and every heart writes.
     */
    public void addFavorite(String subject, String description) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("description", description);
        database.insert("COUNTRIES", null, values);
    }

    /**
     * Deletes every COUNTRIES row whose description matches, so duplicate entries with that
     * description all go.
     */
    public void removeFavorite(String description) {
        database.delete("COUNTRIES", "description=?", new String[]{description});
    }
}
