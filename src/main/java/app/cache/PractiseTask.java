/*
 * Runs one of two jobs for the Practise screen on its own thread, chosen by mode. Mode 0 ends a
 * workout: it measures the elapsed time, stamps the stop time and date, inserts the row through
 * DatabaseHelper, reads back the new row's id into recordId, optionally launches a backup, and
 * finally posts a UiPoster with code 18 to the main looper so screen updates happen on the UI
 * thread. Any other mode registers the activity as a listener for its sensor at normal rate.
 */
package app.cache;

import android.content.Intent;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;

import com.renreto.squats.BackupRestore;
import com.renreto.squats.Practise;

import common.UiPoster;
import format.TimeFormatter;

import java.util.Calendar;
import java.util.Locale;

public final class PractiseTask extends Thread {
    public final int mode;
    public final Practise practise;

    public PractiseTask(Practise activity, int mode) {
        super();
        this.mode = mode;
        this.practise = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Practise activity = this.practise;
                // The elapsed time from the chronometer base goes into durationMillis, which insertRecord
                // stores as TIME_MILISEC.
                activity.durationMillis = SystemClock.elapsedRealtime() - activity.timer.getBase();
                // Hour, minute and date are all read from this one Calendar instance, so the stop
                // time and stored date come from the same moment.
                Calendar calendar = Calendar.getInstance(Locale.GERMANY);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                activity.timeFormatter.getClass();
                activity.stopTime = TimeFormatter.formatTime(hour, minute);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 the MONTH column
                // holds.
                int month = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);
                if (month == 13) {
                    month = 1;
                }
                DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                // insertRecord closes its handle, so a fresh readable one is opened next for the
                // id lookup.
                databaseHelper.insertRecord(activity.squats, activity.calories, activity.durationMillis, activity.startTime, activity.stopTime, year, month, dayOfMonth);
                databaseHelper.database = databaseHelper.getReadableDatabase();
                // AUTOINCREMENT ids only grow, so MAX(ID) read right after the insert is the new
                // row's id. That id is kept in recordId.
                Cursor cursor = databaseHelper.database.rawQuery("SELECT MAX(ID) FROM main_table", null);
                cursor.moveToFirst();
                int maxId = cursor.getInt(0);
                cursor.close();
                databaseHelper.database.close();
                activity.recordId = maxId;
                databaseHelper.close();
                // Starts BackupRestore with isBackingUp set to true, after the row is already
                // saved so the backup includes it.
                if (activity.autoBackup) {
                    Intent backupIntent = new Intent(activity, BackupRestore.class);
                    backupIntent.putExtra("isBackingUp", true);
                    activity.startActivity(backupIntent);
                }
                try {
                    // Handler on the main looper hands the posted runnable to the UI thread, since
                    // this thread must not touch views.
                    new Handler(this.practise.getMainLooper()).post(new UiPoster(18, this));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            default:
                Practise runnerActivity = this.practise;
                // The activity is passed as the listener, so Practise must implement
                // SensorEventListener.
                runnerActivity.sensorManager.registerListener(runnerActivity, runnerActivity.sensor, SensorManager.SENSOR_DELAY_NORMAL);
                return;
        }
    }
}
