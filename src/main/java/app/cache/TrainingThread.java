/*
 * Background work for a Training, chosen by kind. Kind 0 registers the Training as the
 * accelerometer listener. Any other kind saves the finished session: it measures the duration from
 * the chronometer base, stamps the end time and inserts the record. It then reads back the highest
 * ID as recordId, may start BackupRestore for a backup, and posts UiPoster 23 to the main looper.
 */
package app.cache;

import android.content.Intent;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;

import common.UiPoster;
import format.TimeFormatter;

import com.renreto.squats.BackupRestore;
import com.renreto.squats.Training;

import java.util.Calendar;
import java.util.Locale;

public final class TrainingThread extends Thread {
    public final Training training;
    public final int kind;

    public TrainingThread(Training training, int kind) {
        this.kind = kind;
        this.training = training;
    }

    @Override
    public void run() {
        if (kind != 0) {
            // The chronometer base is on the elapsedRealtime clock, so the difference is the
            // session length in ms.
            long elapsed = SystemClock.elapsedRealtime() - training.chronometer.getBase();
            training.durationMillis = elapsed;

            Calendar now = Calendar.getInstance(Locale.GERMANY);
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);

            TimeFormatter tf = training.timeFormatter;

            training.endTime = tf.formatTime(hour, minute);

            int day = now.get(Calendar.DAY_OF_MONTH);
            int monthNum = now.get(Calendar.MONTH);
            int year = now.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January's 0 becomes 1.
            monthNum += 1;

            int month = monthNum == 13?1:monthNum;

            DatabaseHelper db = new DatabaseHelper(training);
            db.insertRecord(training.squatCounter, training.calories, training.durationMillis, training.startTime, training.endTime, year, month, day);
            db.database = db.getReadableDatabase();
            // The highest ID read right after the insert is taken as the ID of the new row.
            Cursor ct = db.database.rawQuery("SELECT MAX(ID) FROM main_table", null);
            ct.moveToFirst();
            int i = ct.getInt(0);
            ct.close();
            db.database.close();
            training.recordId = i;
            db.close();

            if (training.autoBackup) {
                Intent backup = new Intent(training, BackupRestore.class);
                // With autoBackup on, BackupRestore is started with isBackingUp set to true.
                backup.putExtra("isBackingUp", true);
                training.startActivity(backup);
            }

            try {
                Handler h = new Handler(training.getMainLooper());
                // UiPoster 23 is posted only after recordId and the times are set.
                h.post(new UiPoster(23, this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            training.sensorManager.registerListener(training, training.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
}
