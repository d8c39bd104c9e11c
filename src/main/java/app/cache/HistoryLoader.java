/*
 * Runs on a background thread to fill a HomeFragment's summary fields from the database, then
 * hands control back to the main thread. It copies lifetime totals and best records first. Next it
 * reads the three newest trainings into the latest, previous and oldest fields. Last it sums the
 * daily stats that fall inside the current week, whose start follows startOnMonday. Every field is
 * written before the final post to the main looper, so the posted UiPoster runs after the whole
 * summary is in place.
 */
package app.cache;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import common.UiPoster;
import format.TimeFormatter;

public final class HistoryLoader extends Thread {


    /**
     * Fragment whose public fields this thread writes; its activity supplies the Context and its
     * prefs the stored BMI.
     */
    public final HomeFragment activity;

    /**
     * True counts the week from Monday and false from Sunday; it changes only the day window used
     * for the weekly sums.
     */
    public final boolean startOnMonday;

    public HistoryLoader(HomeFragment home, boolean startOnMonday)
    {
        super();
        activity = home;
        this.startOnMonday = startOnMonday;
    }

    @Override
    public final void run()
    {
        Calendar c = Calendar.getInstance(Locale.GERMANY);

        int dbPosition;
        // Device date format, used only to turn each training's year, month and day into display
        // text.
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(activity.activity);


        DatabaseHelper sql = new DatabaseHelper(activity.activity);
        TrainingRecord mParameterTrainingHistory = sql.getTotals();

        activity.caloriesBurned = mParameterTrainingHistory.calories;
        activity.totalWorkouts = mParameterTrainingHistory.workouts;
        activity.totalSquats = mParameterTrainingHistory.squats;
        activity.maxSquats = sql.getMaxSquatsRecord().squats;
        activity.maxDuration = sql.getMaxTimeRecord().durationMillis;
        activity.maxCalories = sql.getMaxCaloriesRecord().calories;

        sql.database = sql.getReadableDatabase();

        List<TrainingRecord> lineRecords = new ArrayList<>();

        // The column order here must match the cursor indexes 0 to 6 read below.
        Cursor cu = sql.database.rawQuery("Select ID, SQUATS, CALORIES, TIME_MILISEC, YEAR, MONTH, DAY from main_table ORDER BY ID DESC LIMIT 3", null);

        // An empty table skips the loop and leaves lineRecords empty, so the fields below are not
        // touched.
        if (cu.moveToFirst()) {
            do {
                // Construct new trainingRecord:
                mParameterTrainingHistory = new TrainingRecord();

                mParameterTrainingHistory.id = cu.getInt(0);
                mParameterTrainingHistory.squats = cu.getInt(1);
                mParameterTrainingHistory.calories = cu.getDouble(2);
                mParameterTrainingHistory.durationMillis = cu.getDouble(3);

                mParameterTrainingHistory.year = cu.getInt(4);
                mParameterTrainingHistory.month = cu.getInt(5);
                mParameterTrainingHistory.day = cu.getInt(6);

                lineRecords.add(mParameterTrainingHistory);
            } while (cu.moveToNext());
        }

        cu.close();

        // The three most recent trainings, newest first.
        for (dbPosition = 0; dbPosition < lineRecords.size(); dbPosition++) {

            // The -1 turns the stored month into Calendar's zero-based month, so a stored 3
            // becomes Calendar.MARCH (2); only the date part of c is formatted.
            c.set(lineRecords.get(dbPosition).year, lineRecords.get(dbPosition).month - 1, lineRecords.get(dbPosition).day);
            // latestId, previousId and oldestId hold the IDs of the newest, second and
            // third trainings, which MenuClickListener opens in Report. With fewer than three
            // rows, the remaining fields keep their earlier values.
            if (dbPosition == 0) {
                activity.latestId = lineRecords.get(dbPosition).id;
                activity.latestDate  = dateFormat.format(c.getTime());
                activity.latestDuration = TimeFormatter.formatDuration(lineRecords.get(dbPosition).durationMillis);
                activity.latestSquats = lineRecords.get(dbPosition).squats;
            }
            else if (dbPosition == 1) {
                activity.previousId = lineRecords.get(dbPosition).id;
                activity.previousDate = dateFormat.format(c.getTime());
                activity.previousDuration = TimeFormatter.formatDuration(lineRecords.get(dbPosition).durationMillis);
                activity.previousSquats = lineRecords.get(dbPosition).squats;
            }
            else {
                activity.oldestId = lineRecords.get(dbPosition).id;
                activity.oldestDate  = dateFormat.format(c.getTime());
                activity.oldestDuration = TimeFormatter.formatDuration(lineRecords.get(dbPosition).durationMillis);
                activity.oldestSquats = lineRecords.get(dbPosition).squats;
            }

        }

        // Number of days since the start of the week (Monday = 1).
        int Xs = 1;

        c = Calendar.getInstance(Locale.GERMANY);
        long millis = c.getTimeInMillis();

        // Monday has no case and keeps Xs = 1, so Monday through Sunday give 1 through 7.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.TUESDAY:
                Xs = 2;
                break;
            case Calendar.WEDNESDAY:
                Xs = 3;
                break;
            case Calendar.THURSDAY:
                Xs = 4;
                break;
            case Calendar.FRIDAY:
                Xs = 5;
                break;
            case Calendar.SATURDAY:
                Xs = 6;
                break;
            case Calendar.SUNDAY:
                Xs = 7;
                break;
        }
        // A Sunday-first week reaches one day further back, except on Sunday, which starts it.
        if (!startOnMonday) {
            // For example Wednesday 3 becomes 4, and Sunday 7 becomes 1.
            Xs = Xs % 7 + 1;
        }
        List<TrainingRecord> values = sql.getDailyStats();
        // Reset before summing so a repeated run does not add onto totals from an earlier run.
        activity.weekSquats = 0;
        activity.weekDuration = 0;
        activity.weekCalories = 0;

        for (int j = values.size() - 1; j >= 0; j--) {

            // Each day is set to midnight and compared with the current time captured in millis,
            // so integer division gives whole days back: today is 0 and yesterday is 1. daysDiff <
            // Xs keeps today and the Xs - 1 days before it; on a Wednesday with a Monday start Xs
            // is 3, which keeps Wednesday, Tuesday and Monday.
            c.set(values.get(j).year, values.get(j).month - 1, values.get(j).day, 0, 0, 0);
            long daysDiff = (millis - c.getTimeInMillis()) / 86400000;
            if (daysDiff < Xs) {
                activity.weekSquats = activity.weekSquats + values.get(j).squats;
                activity.weekCalories = activity.weekCalories + values.get(j).calories;
                activity.weekDuration = activity.weekDuration + values.get(j).durationMillis;
            }
        }

        // BMI is stored as the raw long bits of a double; a missing key yields the bits of 0.0, so
        // bmi reads as 0.0.
        activity.bmi = Double.longBitsToDouble(activity.prefs.getLong("BMI", Double.doubleToLongBits(0)));
        sql.close();
        try
        {
            // The UI step is posted to the main looper because this runs off the main thread; a
            // failure to post is only printed.
            new Handler(Looper.getMainLooper()).post(new UiPoster(14, this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
