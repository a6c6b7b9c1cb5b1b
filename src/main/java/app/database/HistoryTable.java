/*
 * Holds the history table name that the all-songs database helper uses.
 */
package app.database;

public class HistoryTable {
    public static String tableName = "RecentHistory";
}
