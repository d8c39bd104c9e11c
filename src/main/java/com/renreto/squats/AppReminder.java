/*
 * Manages a weekly training reminder: seven day switches and a time button show values loaded from
 * the preferences file, and each day toggle either schedules or cancels one alarm that delivers a
 * broadcast to WakeupReceiver. A single PendingIntent, identified by request code 19823, is built
 * for both setting and cancelling, and the alarmOn flag, mirrored in preferences under isAlarmOn,
 * keeps scheduleAlarm from arming it twice. The public fields are the state shared with the
 * listeners and toggleDay. On Android 12 and later the exact-alarm permission is checked at start
 * and before scheduling, and a dialog is shown when it is missing.
 */
package com.renreto.squats;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import helpers.LabelUtils;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.util.Calendar;

import app.cache.ActionDialogListener;
import app.cache.ReminderClickListener;

import format.TimeFormatter;

public class AppReminder extends BaseActivity {

    public static final int DEFAULT = 0;

    public AlarmManager alarmManager;
    /**
     * Holds the last PendingIntent built for the reminder broadcast; it is rebuilt before each
     * schedule or cancel rather than reused.
     */
    public PendingIntent pendingIntent;

    /**
     * One flag per weekday, stored under bMon to bSun; toggleDay flips them and writes the new
     * value back.
     */
    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;
    public boolean sunday;

    public SharedPreferences prefs;
    public Button timeButton;
    /**
     * True while an alarm is taken to be armed; loaded from isAlarmOn and updated together with
     * that key whenever an alarm is set or cancelled.
     */
    public boolean alarmOn;
    public int hour;
    public int minute;
    public TimeFormatter timeFormatter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_reminder);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layAppReminder));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        prefs = getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);

        SwitchCompat monSwitch = (SwitchCompat)findViewById(R.id.swMon);
        SwitchCompat tueSwitch = (SwitchCompat)findViewById(R.id.swTue);
        SwitchCompat wenSwitch = (SwitchCompat)findViewById(R.id.swWen);
        SwitchCompat thuSwitch = (SwitchCompat)findViewById(R.id.swThu);
        SwitchCompat friSwitch = (SwitchCompat)findViewById(R.id.swFri);
        SwitchCompat satSwitch = (SwitchCompat)findViewById(R.id.swSat);
        SwitchCompat sunSwitch = (SwitchCompat)findViewById(R.id.swSun);
        timeButton = (Button)findViewById(R.id.btnTime);
        alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        timeFormatter = new TimeFormatter();

        TextView title = (TextView)findViewById(R.id.tvTitle);
        ImageView back = (ImageView)findViewById(R.id.ivBack);
        ImageView share = (ImageView)findViewById(R.id.ivShare);
        title.setText(getResources().getText(R.string.TrainingRem));
        share.setVisibility(View.GONE);
        back.setOnClickListener(new ReminderClickListener(this, 0));

        // The reminder time defaults to 10:00 when nothing is stored; monH and monMin hold one
        // time used for every day.
        hour = prefs.getInt("monH", 10);
        minute = prefs.getInt("monMin", 00);

        monday = prefs.getBoolean("bMon", false);
        tuesday = prefs.getBoolean("bTue", false);
        wednesday = prefs.getBoolean("bWen", false);
        thursday = prefs.getBoolean("bThu", false);
        friday = prefs.getBoolean("bFri", false);
        saturday = prefs.getBoolean("bSat", false);
        sunday = prefs.getBoolean("bSun", false);
        alarmOn = prefs.getBoolean("isAlarmOn", false);

        // The switches use click listeners, which setChecked does not invoke, so restoring their
        // state here schedules nothing.
        monSwitch.setChecked(monday);
        tueSwitch.setChecked(tuesday);
        wenSwitch.setChecked(wednesday);
        thuSwitch.setChecked(thursday);
        friSwitch.setChecked(friday);
        satSwitch.setChecked(saturday);
        sunSwitch.setChecked(sunday);
        timeButton.setText(timeFormatter.formatTime(hour, minute));

        timeButton.setOnClickListener(new ReminderClickListener(this, 1));
        monSwitch.setOnClickListener(new ReminderClickListener(this, 2));
        tueSwitch.setOnClickListener(new ReminderClickListener(this, 3));
        wenSwitch.setOnClickListener(new ReminderClickListener(this, 4));
        thuSwitch.setOnClickListener(new ReminderClickListener(this, 5));
        friSwitch.setOnClickListener(new ReminderClickListener(this, 6));
        satSwitch.setOnClickListener(new ReminderClickListener(this, 7));
        sunSwitch.setOnClickListener(new ReminderClickListener(this, 8));

        // From Android 12 on, exact alarms need a permission the user can withhold, so the dialog
        // is shown as soon as the screen opens when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                showExactAlarmPermissionDialog();
            }
        }
    }

    // Method to show the permission dialog
    public final void showExactAlarmPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.permission_for_reminder_title));
        builder.setMessage(getResources().getString(R.string.permission_for_reminder_text));
        builder.setPositiveButton(getResources().getString(R.string.OK), new ActionDialogListener(2, this));

        // Create and show the dialog
        AlertDialog dialog = builder.create();
        // Touching outside does not dismiss the dialog, so it closes through its OK button, whose
        // ActionDialogListener receives code 2.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * With type 1 the alarm is cancelled only when every day is off and an alarm is marked on, so
     * turning off one day while others stay on keeps it; any other type cancels unconditionally.
     */
    public final void cancelAlarm(int type){
        if(type == 1){
            if((!monday) && (!tuesday) && (!wednesday) && (!thursday) && (!friday) && (!saturday) && (!sunday) &&(alarmOn)){
                // The Intent target and request code match those in scheduleAlarm, and
                // PendingIntent matching ignores flags, so cancel finds and removes the armed
                // alarm.
                Intent intent = new Intent(this, WakeupReceiver.class);
                pendingIntent = PendingIntent.getBroadcast(this, 19823, intent, PendingIntent.FLAG_IMMUTABLE);
                alarmManager.cancel(pendingIntent);
                alarmOn = false;
                LabelUtils.putBoolean(prefs, "isAlarmOn", false);
            }
        }
        else{
            Intent intent = new Intent(this, WakeupReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(this, 19823, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
            alarmOn = false;
            LabelUtils.putBoolean(prefs, "isAlarmOn", false);
        }
    }

    /**
     * Days are numbered like Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday; any other
     * value falls through the switch and changes nothing. Each case flips the flag, then either
     * arms the alarm or asks cancelAlarm(1) to drop it if no day is left, and stores the new flag.
     */
    public static void toggleDay(AppReminder activity, int day){
        switch (day){
            case 1:
                activity.sunday = !activity.sunday;
                if(activity.sunday) {
                    // When an alarm is already marked on, scheduleAlarm returns without change, so
                    // enabling a second day does not reschedule; the flag is saved as true even if
                    // scheduleAlarm only shows the permission dialog.
                    activity.scheduleAlarm();
                    LabelUtils.putBoolean(activity.prefs,"bSun", true);
                } else {
                    activity.cancelAlarm(1);
                    LabelUtils.putBoolean(activity.prefs, "bSun", false);
                }
                break;
            case 2:
                activity.monday = !activity.monday;
                if(activity.monday) {
                    activity.scheduleAlarm();
                    LabelUtils.putBoolean(activity.prefs, "bMon", true);
                } else {
                    activity.cancelAlarm(1);
                    LabelUtils.putBoolean(activity.prefs, "bMon", false);
                }
                break;
            case 3:
                activity.tuesday = !activity.tuesday;
                if(activity.tuesday){
                    activity.scheduleAlarm();
                    LabelUtils.putBoolean(activity.prefs, "bTue", true);
                } else {
                    activity.cancelAlarm(1);
                    LabelUtils.putBoolean(activity.prefs, "bTue", false);
                }
                break;
            case 4:
                activity.wednesday = !activity.wednesday;
                if(activity.wednesday){
                    activity.scheduleAlarm();
                    LabelUtils.putBoolean(activity.prefs, "bWen", true);
                } else {
                    activity.cancelAlarm(1);
                    LabelUtils.putBoolean(activity.prefs, "bWen", false);
                }
                break;
            case 5:
                activity.thursday = !activity.thursday;
                if(activity.thursday){
                    activity.scheduleAlarm();
                    LabelUtils.putBoolean(activity.prefs, "bThu", true);
                } else {
                    activity.cancelAlarm(1);
                    LabelUtils.putBoolean(activity.prefs, "bThu", false);
                }
                break;
            case 6:
                activity.friday = !activity.friday;
                if(activity.friday){
                    activity.scheduleAlarm();
                    LabelUtils.putBoolean(activity.prefs, "bFri", true);
                } else {
                    activity.cancelAlarm(1);
                    LabelUtils.putBoolean(activity.prefs, "bFri", false);
                }
                break;
            case 7:
                activity.saturday = !activity.saturday;
                if(activity.saturday){
                    activity.scheduleAlarm();
                    LabelUtils.putBoolean(activity.prefs, "bSat", true);
                } else {
                    activity.cancelAlarm(1);
                    LabelUtils.putBoolean(activity.prefs, "bSat", false);
                }
                break;
        }
    }

    /**
     * Arms one exact alarm at the stored hour and minute, only when none is marked on. The trigger
     * is today at that time with seconds set to 0, moved one day ahead if it has already passed:
     * at 11:30 with a 10:00 setting it fires tomorrow at 10:00, at 9:00 it fires today.
     */
    public final void scheduleAlarm(){
        if(!alarmOn){
            Intent intent = new Intent(this, WakeupReceiver.class);
            Calendar calendarChecker = Calendar.getInstance();
            calendarChecker.set(Calendar.HOUR_OF_DAY, hour);
            calendarChecker.set(Calendar.MINUTE, minute);
            calendarChecker.set(Calendar.SECOND, 0);

            if (calendarChecker.before(Calendar.getInstance())) {
                calendarChecker.add(Calendar.DAY_OF_MONTH, 1);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 (API level 31) or higher
                if (alarmManager.canScheduleExactAlarms()) {
                    // FLAG_UPDATE_CURRENT updates any existing PendingIntent with this request
                    // code instead of making a second one; apps targeting Android 12 must also
                    // state mutability, here FLAG_IMMUTABLE.
                    pendingIntent = PendingIntent.getBroadcast(this, 19823, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // RTC_WAKEUP: wall-clock time, and it wakes the device.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarChecker.getTimeInMillis(), pendingIntent);
                    // alarmOn and isAlarmOn are set only after the alarm is registered, so a
                    // missing permission leaves both false and a later toggle can try again.
                    alarmOn = true;
                    LabelUtils.putBoolean(prefs, "isAlarmOn", true);
                } else {
                    showExactAlarmPermissionDialog();
                }
            } else {
                // Below Android 12 (API level 31)
                pendingIntent = PendingIntent.getBroadcast(this, 19823, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // setExactAndAllowWhileIdle can fire while the device is idle in Doze; only the
                // next occurrence is set here, not a repeating alarm.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarChecker.getTimeInMillis(), pendingIntent);
                alarmOn = true;
                LabelUtils.putBoolean(prefs, "isAlarmOn", true);
            }
        }
    }
}
