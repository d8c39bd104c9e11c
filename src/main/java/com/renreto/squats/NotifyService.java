/*
 * Runs reminder work as queued jobs. enqueueIntent hands an intent to the job queue, and
 * onHandleWork posts the training reminder when today is one of the chosen days. It then schedules
 * an exact wake-up broadcast for the next reminder time, so the reminder repeats daily for as long
 * as each run keeps scheduling the next one. showReminder builds the notification channel and a
 * notification that opens Splash.
 */
package com.renreto.squats;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.JobIntentService;

import java.util.Calendar;

public class NotifyService extends JobIntentService {

    /**
     * Reicht den Intent als Arbeitsauftrag an den JobScheduler weiter.
     */
    public static void enqueueIntent(Context context, Intent intent) {
        // The job id 19823 is the same number used as the alarm's request code and the
        // notification id below.
        enqueueWork(context, NotifyService.class, 19823, intent);
    }

    /**
     * Type 1 is the reminder alarm: on a chosen day it posts the reminder, and while the
     * reminder is on it sets the next alarm at monH:monMin, tomorrow once today's time has come.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        SharedPreferences prefs = getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
        // Any other intent type, or a reminder switched off, returns before an alarm is set, so no
        // next alarm follows from this run.
        if (intent.getIntExtra("type", 0) != 1 || !prefs.getBoolean("isAlarmOn", false))
            return;
        // Indexed by Calendar.DAY_OF_WEEK - 1, the order of AppReminder.toggleDay.
        String[] dayKeys = {"bSun", "bMon", "bTue", "bWen", "bThu", "bFri", "bSat"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday (2) reads "bMon"; unset
        // days count as not chosen.
        if (prefs.getBoolean(dayKeys[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], false))
            showReminder();

        // The next alarm time defaults to 10:00. When that time today is not after now (for
        // example, exactly 10:00:00 or later), it moves to the same time tomorrow.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, prefs.getInt("monH", 10));
        next.set(Calendar.MINUTE, prefs.getInt("monMin", 0));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(Calendar.getInstance()))
            next.add(Calendar.DAY_OF_MONTH, 1);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // On Android 12 and later, without the exact-alarm permission, the method returns and
        // nothing is scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
            return;
        // FLAG_UPDATE_CURRENT with a fixed request code reuses one PendingIntent, so a new alarm
        // replaces the pending one rather than adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 19823, new Intent(this, WakeupReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent);
    }

    /** The reminder notification; a tap opens the app. */
    public final void showReminder() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created on every call; creating a channel that already exists with the
        // same id does not change the user's settings for it.
        manager.createNotificationChannel(new NotificationChannel("reminder",
                getString(R.string.TrainingRem), NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, Splash.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, "reminder")
                .setSmallIcon(R.mipmap.squat_blue)
                .setContentTitle(getString(R.string.TrainingRem))
                .setContentText(getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        // A fixed id, so a new reminder replaces an earlier one that is still showing.
        manager.notify(19823, notification);
    }
}
