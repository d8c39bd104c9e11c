/*
 * Stores each finished squat workout as one row of a single SQLite table and answers the summary
 * queries that the statistics, history, edit and practise screens read. Every method opens its own
 * handle with getReadableDatabase or getWritableDatabase and parks it in the public database
 * field, which other classes also assign and close directly. Read methods fill a fresh
 * TrainingRecord with only the columns their query selects, so the remaining fields keep whatever
 * TrainingRecord's constructor gives them. The ID column is assigned by AUTOINCREMENT on insert,
 * and PractiseTask relies on that to find a new row's id.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import helpers.LabelUtils;

import java.util.ArrayList;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Holds whichever handle was opened last; each method call overwrites it, and
     * EditTrainingClickListener and PractiseTask set and close it themselves.
     */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // The null cursor factory gives default cursors; raising the version number from 1 makes
        // SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, "Renreto_squats.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        // Column order here fixes the positions getRecord reads: 0 ID, 1 SQUATS, 2 CALORIES, 3
        // TIME_MILISEC, 4 START_TIME, 5 STOP_TIME, 6 YEAR, 7 MONTH, 8 DAY.
        db.execSQL("CREATE TABLE main_table(ID INTEGER PRIMARY KEY AUTOINCREMENT, SQUATS INTEGER, CALORIES REAL, TIME_MILISEC REAL, START_TIME TEXT, STOP_TIME TEXT, YEAR INT, MONTH INT, DAY INT)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all stored workouts are lost; the CREATE that
        // follows must stay identical to onCreate's.
        db.execSQL("DROP TABLE IF EXISTS main_table");
        db.execSQL("CREATE TABLE main_table(ID INTEGER PRIMARY KEY AUTOINCREMENT, SQUATS INTEGER, CALORIES REAL, TIME_MILISEC REAL, START_TIME TEXT, STOP_TIME TEXT, YEAR INT, MONTH INT, DAY INT)");
    }

    /**
     * The id is an int concatenated into the WHERE clause, so no quoting is needed; an id with no
     * row deletes nothing.
     */
    public final void deleteRecord(int id) {
        this.database = getWritableDatabase();
        this.database.delete("main_table", "ID=" + id, null);
        this.database.close();
    }

    /**
     * Returns a raw list of TrainingRecord, one per day and month group, at most 10, ordered by ID
     * descending, skipping rows with ID 1 and 2. Example: three rows on day 5 of month 3 with 20,
     * 30 and 50 squats give one record with squats 100 and workouts 3 from COUNT(*). id, startTime
     * and stopTime are blanked because a group has no single row.
     */
    public final ArrayList getDailyStats() {
        this.database = getReadableDatabase();
        ArrayList result = new ArrayList();
        Cursor cursor = this.database.rawQuery(
            "Select SUM(SQUATS), SUM(CALORIES), SUM(TIME_MILISEC), YEAR, MONTH, DAY, COUNT(*) from main_table WHERE ID > 2 GROUP BY DAY, MONTH ORDER BY ID DESC LIMIT 10",
            null);
        // With no matching rows moveToFirst is false and the empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                TrainingRecord record = new TrainingRecord();
                record.id = 0;
                record.squats = cursor.getInt(0);
                record.calories = cursor.getDouble(1);
                record.durationMillis = cursor.getDouble(2);
                record.startTime = "";
                record.stopTime = "";
                record.year = cursor.getInt(3);
                record.month = cursor.getInt(4);
                record.day = cursor.getInt(5);
                record.workouts = cursor.getInt(6);
                result.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * With a bare MAX aggregate, SQLite takes ID, YEAR, MONTH and DAY from the row that holds the
     * maximum, so the record points at the best workout; an aggregate without GROUP BY yields one
     * row even on an empty table.
     */
    public final TrainingRecord getMaxCaloriesRecord() {
        this.database = getReadableDatabase();
        Cursor cursor = this.database.rawQuery(
            "SELECT ID, MAX(CALORIES), YEAR, MONTH, DAY FROM main_table WHERE ID > 1",
            null);
        TrainingRecord record = new TrainingRecord();
        if (cursor.moveToFirst()) {
            record.id = cursor.getInt(0);
            record.calories = cursor.getDouble(1);
            record.year = cursor.getInt(2);
            record.month = cursor.getInt(3);
            record.day = cursor.getInt(4);
        }
        cursor.close();
        this.database.close();
        return record;
    }

    /**
     * Same pattern as getMaxCaloriesRecord, but ranked by SQUATS and filling squats instead of
     * calories.
     */
    public final TrainingRecord getMaxSquatsRecord() {
        this.database = getReadableDatabase();
        Cursor cursor = this.database.rawQuery(
            "SELECT ID, MAX(SQUATS), YEAR, MONTH, DAY FROM main_table WHERE ID > 1",
            null);
        TrainingRecord record = new TrainingRecord();
        if (cursor.moveToFirst()) {
            record.id = cursor.getInt(0);
            record.squats = cursor.getInt(1);
            record.year = cursor.getInt(2);
            record.month = cursor.getInt(3);
            record.day = cursor.getInt(4);
        }
        cursor.close();
        this.database.close();
        return record;
    }

    /**
     * moveToFirst is not checked because an ungrouped MAX always produces exactly one row.
     */
    public final int getMaxSquats() {
        this.database = getReadableDatabase();
        Cursor cursor = this.database.rawQuery("SELECT MAX(SQUATS) FROM main_table WHERE ID > 1", null);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    /**
     * Same pattern again, ranked by TIME_MILISEC and filling durationMillis.
     */
    public final TrainingRecord getMaxTimeRecord() {
        this.database = getReadableDatabase();
        Cursor cursor = this.database.rawQuery(
            "SELECT ID, MAX(TIME_MILISEC), YEAR, MONTH, DAY FROM main_table WHERE ID > 1",
            null);
        TrainingRecord record = new TrainingRecord();
        if (cursor.moveToFirst()) {
            record.id = cursor.getInt(0);
            record.durationMillis = cursor.getDouble(1);
            record.year = cursor.getInt(2);
            record.month = cursor.getInt(3);
            record.day = cursor.getInt(4);
        }
        cursor.close();
        this.database.close();
        return record;
    }

    /**
     * Sums every row with no ID filter; COUNT(*) becomes workouts. StatsUpdater derives its
     * squats-per-minute rate from these totals.
     */
    public final TrainingRecord getTotals() {
        this.database = getReadableDatabase();
        Cursor cursor = this.database.rawQuery(
            "SELECT SUM(SQUATS), SUM(TIME_MILISEC), SUM(CALORIES), COUNT(*) FROM main_table",
            null);
        TrainingRecord record = new TrainingRecord();
        if (cursor.moveToFirst()) {
            record.squats = cursor.getInt(0);
            record.durationMillis = cursor.getDouble(1);
            record.calories = cursor.getDouble(2);
            record.workouts = cursor.getInt(3);
        }
        cursor.close();
        this.database.close();
        return record;
    }

    /**
     * Reads by column position, so it depends on the onCreate column order; an unknown id leaves
     * the fresh record unfilled.
     */
    public final TrainingRecord getRecord(int id) {
        this.database = getReadableDatabase();
        TrainingRecord record = new TrainingRecord();
        String query = LabelUtils.concatInt("Select * from main_table WHERE ID = ", id);
        Cursor cursor = this.database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            record.id = cursor.getInt(0);
            record.squats = cursor.getInt(1);
            record.calories = cursor.getDouble(2);
            record.durationMillis = cursor.getDouble(3);
            record.startTime = cursor.getString(4);
            record.stopTime = cursor.getString(5);
            record.year = cursor.getInt(6);
            record.month = cursor.getInt(7);
            record.day = cursor.getInt(8);
        }
        cursor.close();
        return record;
    }

    /**
     * ID is left out so AUTOINCREMENT assigns it; month is stored exactly as passed, and both
     * callers convert it to 1 through 12 first.
     */
    public final void insertRecord(int squats, double calories, double duration, String startTime, String stopTime, int year, int month, int day) {
        this.database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SQUATS", Integer.valueOf(squats));
        values.put("CALORIES", Double.valueOf(calories));
        values.put("TIME_MILISEC", Double.valueOf(duration));
        values.put("START_TIME", startTime);
        values.put("STOP_TIME", stopTime);
        values.put("YEAR", Integer.valueOf(year));
        values.put("MONTH", Integer.valueOf(month));
        values.put("DAY", Integer.valueOf(day));
        this.database.insert("main_table", null, values);
        this.database.close();
    }
}
