/*
 * Loads the best squats, longest duration and highest calories records on a background thread,
 * copies their values and ids onto the Record activity, and computes a rate. It then posts
 * RecordStatsUpdater to the main looper with the three formatted dates. The updater gets this
 * thread object, which carries the target text views, because Android views must be changed on the
 * UI thread.
 */
package app.cache;

import android.os.Handler;
import android.widget.TextView;

import com.renreto.squats.Record;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import ui.RecordStatsUpdater;

/**
 * start() must be used, not run(), so the database reads happen off the main thread.
 */
public final class StatsLoaderThread extends Thread {
    public final Record record;
    public final TextView dateView, timeView, lastDateView, lastTimeView, totalView, bestView, averageView, speedView;

    public StatsLoaderThread(Record record, TextView dateView, TextView timeView, TextView lastDateView, TextView lastTimeView, TextView totalView, TextView bestView, TextView averageView, TextView speedView) {
        this.record = record;
        this.dateView = dateView;
        this.timeView = timeView;
        this.lastDateView = lastDateView;
        this.lastTimeView = lastTimeView;
        this.totalView = totalView;
        this.bestView = bestView;
        this.averageView = averageView;
        this.speedView = speedView;
    }

    @Override
    public final void run() {
        // One Calendar is reused for all three dates; each set call overwrites the previous date
        // before it is formatted.
        Calendar calendar = Calendar.getInstance(Locale.GERMANY);
        // The date format follows the device's settings through the Record context.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this.record);
        DatabaseHelper databaseHelper = new DatabaseHelper(this.record);
        // All three queries use one helper, which is closed once they finish and before the UI
        // update is posted.
        TrainingRecord trainingRecord2 = databaseHelper.getMaxSquatsRecord();
        this.record.squats = trainingRecord2.squats;
        this.record.maxSquatsId = trainingRecord2.id;
        calendar.set(trainingRecord2.year, trainingRecord2.month - 1, trainingRecord2.day, 0, 0, 0);
        String format = dateFormat.format(calendar.getTime());
        TrainingRecord trainingRecord = databaseHelper.getMaxTimeRecord();
        this.record.maxTimeMillis = trainingRecord.durationMillis;
        this.record.maxTimeId = trainingRecord.id;
        calendar.set(trainingRecord.year, trainingRecord.month - 1, trainingRecord.day, 0, 0, 0);
        String format2 = dateFormat.format(calendar.getTime());
        TrainingRecord trainingRecord3 = databaseHelper.getMaxCaloriesRecord();
        this.record.maxCalories = trainingRecord3.calories;
        this.record.maxCaloriesId = trainingRecord3.id;
        calendar.set(trainingRecord3.year, trainingRecord3.month - 1, trainingRecord3.day, 0, 0, 0);
        String format3 = dateFormat.format(calendar.getTime());
        // The rate is reset first, so it stays 0 when the guard below fails.
        this.record.rate = 0.0d;
        databaseHelper.close();
        // Squats per minute, where maxTimeMillis holds milliseconds. For example, 60 squats over 120000
        // ms is 60 / 2.0 = 30. The guard also keeps the divisor from being zero.
        if (this.record.squats > 0 && this.record.maxTimeMillis > 0.0d) {
            double minutes = this.record.maxTimeMillis / 60000.0d;
            // The squats come from the best-squats record and the minutes from the
            // longest-duration record, which may be different rows.
            this.record.rate = this.record.squats / minutes;
        }
        try {
            // A failure to post is only logged, and the views then keep their previous text.
            new Handler(this.record.getMainLooper()).post(new RecordStatsUpdater(this, format, format2, format3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
