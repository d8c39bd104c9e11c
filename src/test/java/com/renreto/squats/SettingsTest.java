/*
 * Drives the settings, backup/restore and reminder activities under Robolectric and checks what
 * they write to the preferences file, the database, the backup folder, the alarm manager and the
 * notification manager. Each test builds a fresh activity, clicks views or dialog buttons, then
 * idles the main looper so dialog callbacks and posted work finish before asserting. Restore tests
 * return picked files through receiveResult in the order the activity asks for them: the database
 * first, then the preferences. The two reminder-firing tests share fireReminder, which arms one
 * day's alarm, fires it into the receiver and then calls NotifyService's work directly at a clock
 * shifted onto the reminder's minute.
 */
package com.renreto.squats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.DatabaseHelper;
import app.cache.HomeFragment;
import app.cache.PlanFragment;
import app.cache.PractiseFragment;

/** Settings, backup and restore, the reminder screen and the reminder firing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Robolectric resets the application between tests, so each test starts with empty preferences
     * and an empty database.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app reads and writes; restoreBringsTheSavedDatabaseBack copies
     * its XML from shared_prefs under this name.
     */
    private final SharedPreferences prefs = ctx.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
    /** The day switches by Calendar.DAY_OF_WEEK - 1. */
    private static final int[] DAY_SWITCHES = {R.id.swSun, R.id.swMon, R.id.swTue, R.id.swWen, R.id.swThu, R.id.swFri, R.id.swSat};

    /**
     * The dark-mode click changes the process-wide default night mode, which is static and would
     * leak into later tests without this reset.
     */
    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Runs the tasks currently due on the main looper, so clicks, dialog callbacks and posted UI
     * work take effect before the asserts that follow.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a DialogInterface.BUTTON_* constant, clicks that button on the newest AlertDialog,
     * then lets its listener's follow-up work run.
     */
    private static void answerLatestDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void settingsRowsAndSwitchesWriteTheirPrefs() {
        // setup() runs the lifecycle through resume, so the rows' click listeners are wired before
        // the clicks below.
        AppSettings s = Robolectric.buildActivity(AppSettings.class).setup().get();
        s.findViewById(R.id.laySound).performClick();
        s.findViewById(R.id.layVoice).performClick();
        // The true defaults make these checks pass only if the clicks actually stored false.
        assertFalse(prefs.getBoolean("isSoundOn", true));
        assertFalse(prefs.getBoolean("isVoiceOn", true));
        // Each row flips its own switch (rows 2, 4 and 7 flipped others).
        s.findViewById(R.id.layBarStat).performClick();
        assertTrue(s.statBarSwitch.isChecked());
        assertTrue(prefs.getBoolean("isStatWithWorkouts", false));
        // Clicking the bar-stat row must leave the auto-backup switch untouched.
        assertFalse(s.autoBackupSwitch.isChecked());
        s.findViewById(R.id.layAutoBackUp).performClick();
        assertTrue(prefs.getBoolean("isAutoBackup", false));
        assertFalse(s.darkModeSwitch.isChecked());
        // Clicking the switch itself, not its row, must also write the pref, here turning auto
        // backup back off.
        s.autoBackupSwitch.performClick();
        assertFalse(prefs.getBoolean("isAutoBackup", true));

        s.findViewById(R.id.layFirstDayWeek).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 1 of the first-day list must store isMondayFirstDay as false and close the
        // dialog.
        shadowOf(days).clickOnItem(1);
        assertFalse(prefs.getBoolean("isMondayFirstDay", true));
        assertFalse(days.isShowing());

        // A nonzero count makes the reset to 0 observable; commit writes synchronously before the
        // activity reads it.
        prefs.edit().putInt("trainingNumber", 12).commit();
        s.findViewById(R.id.layResetTraining).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, prefs.getInt("trainingNumber", -1));

        // Cleared first, so the assert below proves the dark-mode toggle raised all three static
        // fragment flags.
        HomeFragment.introPending = false;
        PlanFragment.firstVisit = false;
        PractiseFragment.firstResume = false;
        s.findViewById(R.id.layDarkMode).performClick();
        assertTrue(prefs.getBoolean("isDarkModeOn", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(HomeFragment.introPending && PlanFragment.firstVisit && PractiseFragment.firstResume);
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        AppSettings s = Robolectric.buildActivity(AppSettings.class).setup().get();
        ShadowActivity shadow = shadowOf(s);
        // Backup and restore rows each confirm with a dialog before starting BackupRestore; the
        // isBackingUp extra tells that activity which way to copy.
        s.findViewById(R.id.layBackUp).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Intent backup = shadow.getNextStartedActivity();
        assertEquals(BackupRestore.class.getName(), backup.getComponent().getClassName());
        assertTrue(backup.getBooleanExtra("isBackingUp", false));

        s.findViewById(R.id.layRestore).performClick();
        // A negative answer on the restore dialog must start nothing, so the queue of started
        // activities stays empty.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadow.getNextStartedActivity());
        s.findViewById(R.id.layRestore).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Intent restore = shadow.getNextStartedActivity();
        assertEquals(BackupRestore.class.getName(), restore.getComponent().getClassName());
        assertFalse(restore.getBooleanExtra("isBackingUp", true));

        s.findViewById(R.id.layAbout).performClick();
        assertEquals(About.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.layChooseTraining).performClick();
        assertEquals(TrainingDayList.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The back arrow finishes the settings screen rather than starting another one.
        s.findViewById(R.id.ivBack).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void backupCopiesDatabaseAndPrefsWithOneStamp() throws Exception {
        // One row, so the database file exists on disk to be copied.
        new DatabaseHelper(ctx).insertRecord(40, 12.5, 60000, "9:00", "9:01", 2024, 5, 6);
        prefs.edit().putInt("trainingNumber", 4).commit();
        BackupRestore b = Robolectric.buildActivity(BackupRestore.class,
                new Intent(ctx, BackupRestore.class).putExtra("isBackingUp", true)).setup().get();
        // The backup ends with a toast; this polls up to 200 times, 10 ms apart (about 2 s),
        // idling the looper each time so the posted toast can appear.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Renreto Squats/Backup");
        String[] names = folder.list();
        // Both names share the stamp prefix, so sorting puts the Database copy before the
        // Preferences copy.
        Arrays.sort(names);
        assertEquals(2, names.length);
        // The stamp is everything before the first underscore of the database copy, and the prefs
        // copy must carry the same one.
        String stamp = names[0].substring(0, names[0].indexOf('_'));
        assertEquals(stamp + "_Database_Renreto_squats.db", names[0]);
        assertEquals(stamp + "_Preferences_Renreto_squats.xml", names[1]);
        // The database copy must match the live file byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(ctx.getDatabasePath("Renreto_squats.db").toPath()),
                Files.readAllBytes(new File(folder, names[0]).toPath())));
        assertTrue(new String(Files.readAllBytes(new File(folder, names[1]).toPath())).contains("trainingNumber"));
        // The toast names the folder path, so the user can find the copies.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(folder.getAbsolutePath()));
        assertTrue(b.isFinishing());
    }

    @Test
    public void restoreBringsTheSavedDatabaseBack() throws Exception {
        new DatabaseHelper(ctx).insertRecord(40, 12.5, 60000, "9:00", "9:01", 2024, 5, 6);
        prefs.edit().putInt("trainingNumber", 4).commit();
        // Snapshots of the current state (one row of 40 squats, trainingNumber 4), taken before
        // the changes below, serve as the backup to restore.
        File savedDb = new File(ctx.getCacheDir(), "saved.db");
        File savedPrefs = new File(ctx.getCacheDir(), "saved.xml");
        Files.copy(ctx.getDatabasePath("Renreto_squats.db").toPath(), savedDb.toPath());
        // SharedPreferences keeps its data in shared_prefs/<name>.xml under the data directory;
        // the commit above made sure the file exists.
        Files.copy(new File(ctx.getDataDir(), "shared_prefs/qA1sa2.xml").toPath(), savedPrefs.toPath());
        // State that diverges after the snapshot: a second row and trainingNumber 12, which the
        // restore must undo.
        new DatabaseHelper(ctx).insertRecord(99, 30.0, 90000, "10:00", "10:02", 2024, 5, 7);
        prefs.edit().putInt("trainingNumber", 12).commit();

        BackupRestore r = Robolectric.buildActivity(BackupRestore.class,
                new Intent(ctx, BackupRestore.class).putExtra("isBackingUp", false)).setup().get();
        // Positive on the restore confirm dialog starts the database file picker.
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult dbPick = shadowOf(r).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, dbPick.intent.getAction());
        assertEquals("application/octet-stream", dbPick.intent.getType());
        // Returns the database snapshot as if the user had picked it; the activity then asks for
        // the preferences file.
        shadowOf(r).receiveResult(dbPick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(savedDb)));
        idle();
        ShadowActivity.IntentForResult prefsPick = shadowOf(r).getNextStartedActivityForResult();
        assertEquals("text/xml", prefsPick.intent.getType());
        shadowOf(r).receiveResult(prefsPick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(savedPrefs)));
        idle();

        assertEquals(ctx.getString(R.string.Restored_user_data), ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
        // Read through the instance fetched when the test was built, so 4 here means the running
        // app sees the restored value, not only the file on disk.
        assertEquals("the restored settings take effect", 4, prefs.getInt("trainingNumber", 0));
        // Only the snapshot's single row of 40 squats is left; the row of 99 added later is gone.
        try (Cursor c = new DatabaseHelper(ctx).getReadableDatabase().rawQuery("SELECT SQUATS FROM main_table", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(40, c.getInt(0));
        }
    }

    @Test
    public void restoreWhoseSettingsCopyFailsSaysSoAndStaysOpen() throws Exception {
        new DatabaseHelper(ctx).insertRecord(40, 12.5, 60000, "9:00", "9:01", 2024, 5, 6);
        File savedDb = new File(ctx.getCacheDir(), "saved.db");
        Files.copy(ctx.getDatabasePath("Renreto_squats.db").toPath(), savedDb.toPath());
        // A content URI whose stream throws on its first read, registered with the shadow resolver
        // so opening it succeeds but copying from it fails.
        Uri unreadable = Uri.parse("content://backup/prefs.xml");
        shadowOf(ctx.getContentResolver()).registerInputStream(unreadable, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }
        });
        BackupRestore r = Robolectric.buildActivity(BackupRestore.class,
                new Intent(ctx, BackupRestore.class).putExtra("isBackingUp", false)).setup().get();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult dbPick = shadowOf(r).getNextStartedActivityForResult();
        shadowOf(r).receiveResult(dbPick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(savedDb)));
        idle();
        ShadowActivity.IntentForResult prefsPick = shadowOf(r).getNextStartedActivityForResult();
        // The database pick succeeds, then the preferences pick points at the failing stream.
        shadowOf(r).receiveResult(prefsPick.intent, Activity.RESULT_OK, new Intent().setData(unreadable));
        idle();
        assertEquals(ctx.getString(R.string.FailedRestore), ShadowToast.getTextOfLatestToast());
        // After a failed copy the screen stays open, unlike after a successful restore.
        assertFalse(r.isFinishing());
    }

    @Test
    public void restoreWithCancelledPickerChangesNothing() {
        new DatabaseHelper(ctx).insertRecord(40, 12.5, 60000, "9:00", "9:01", 2024, 5, 6);
        BackupRestore r = Robolectric.buildActivity(BackupRestore.class,
                new Intent(ctx, BackupRestore.class).putExtra("isBackingUp", false)).setup().get();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult dbPick = shadowOf(r).getNextStartedActivityForResult();
        // A cancelled pick with no data must neither start the second picker nor close the screen.
        shadowOf(r).receiveResult(dbPick.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(r).getNextStartedActivityForResult());
        assertFalse(r.isFinishing());
        // The single row inserted above is still the only one, so nothing was overwritten.
        try (Cursor c = new DatabaseHelper(ctx).getReadableDatabase().rawQuery("SELECT * FROM main_table", null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void belowApi30TheStoragePermissionComesFirst() {
        String storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Forcing SDK_INT to 29 takes the older storage-permission path; the finally block puts 35
        // back because the static field outlives the test.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 29);
        try {
            assertTrue("the backup folder needs legacy storage on API 29", ctx.getApplicationInfo().hasRequestedLegacyExternalStorage());
            // A denied permission with the rationale flag set makes BackupRestore show its
            // rationale dialog first.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
            shadowOf(ctx.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
            BackupRestore r = Robolectric.buildActivity(BackupRestore.class,
                    new Intent(ctx, BackupRestore.class).putExtra("isBackingUp", false)).setup().get();
            assertEquals(ctx.getString(R.string.permission_STORAGE_rationale),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Positive on the rationale dialog triggers the actual permission request.
            answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
            ShadowActivity.PermissionsRequest request = shadowOf(r).getLastRequestedPermission();
            // Nothing answers the request, so the result is passed in by hand: 0 is
            // PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
            assertEquals(storage, request.requestedPermissions[0]);
            // Granted: the restore goes on with its confirm dialog.
            r.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
            idle();
            assertEquals(ctx.getString(R.string.restore_text2),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(r.isFinishing());

            // Denied: nothing to do, the screen closes.
            shadowOf(ctx.getPackageManager()).setShouldShowRequestPermissionRationale(storage, false);
            // Without a rationale the backup activity requests the permission at once, with no
            // dialog.
            BackupRestore b = Robolectric.buildActivity(BackupRestore.class,
                    new Intent(ctx, BackupRestore.class).putExtra("isBackingUp", true)).setup().get();
            request = shadowOf(b).getLastRequestedPermission();
            b.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
            idle();
            assertTrue(b.isFinishing());
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void reminderDaysSetAndCancelTheExactAlarm() {
        // The exact-alarm grant is static on the shadow, so each reminder test sets it explicitly.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppReminder a = Robolectric.buildActivity(AppReminder.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // With the grant in place, opening AppReminder shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        a.findViewById(R.id.swMon).performClick();
        a.findViewById(R.id.swFri).performClick();
        // Two chosen days still share one alarm, set for the next reminder moment.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Before a time is picked the alarm stands at hour 10, and it must fall within the next 24
        // hours (86,400,000 ms).
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
        assertTrue(at.getTimeInMillis() <= System.currentTimeMillis() + 86_400_000L);
        assertTrue(prefs.getBoolean("bMon", false) && prefs.getBoolean("bFri", false) && prefs.getBoolean("isAlarmOn", false));

        // The time dialog stores the time and moves the armed alarm to it.
        a.findViewById(R.id.btnTime).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.npHour)).setValue(7);
        ((NumberPicker) dialog.findViewById(R.id.npMinute)).setValue(45);
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // The chosen 7:45 is stored under monH and monMin even though Friday is also switched on.
        assertEquals(7, prefs.getInt("monH", 0));
        assertEquals(45, prefs.getInt("monMin", 0));
        // Setting a new time replaces the armed alarm rather than adding a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));

        a.findViewById(R.id.swMon).performClick();
        // With Monday off the alarm stays for Friday; turning off the last day cancels it and
        // clears isAlarmOn.
        assertEquals(1, alarms.getScheduledAlarms().size());
        a.findViewById(R.id.swFri).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(prefs.getBoolean("isAlarmOn", true) || prefs.getBoolean("bFri", true));
    }

    @Test
    public void reminderWithoutExactAlarmGrantAsksForIt() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AppReminder a = Robolectric.buildActivity(AppReminder.class).setup().get();
        // Without the grant AppReminder opens a dialog whose positive button sends the user to the
        // system exact-alarm settings for this package.
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.getAction());
        assertEquals("package:" + ctx.getPackageName(), settings.getDataString());
        // Even with a day switched on, no alarm is set and isAlarmOn stays false while the grant
        // is missing.
        a.findViewById(R.id.swMon).performClick();
        assertTrue(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertFalse(prefs.getBoolean("isAlarmOn", false));
    }

    /** Fires the armed alarm into WakeupReceiver, then runs the work NotifyService is handed at the alarm's own moment. */
    private NotificationManager fireReminder(int day) throws Exception {
        // JobIntentService keeps its enqueuer (and the JobScheduler of an earlier test) in a static map.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // Clearing the map makes this run's enqueue reach the current test's JobScheduler.
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppReminder a = Robolectric.buildActivity(AppReminder.class).setup().get();
        // Switching on only the given day arms the alarm for it.
        a.findViewById(DAY_SWITCHES[day - 1]).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // Firing delivers the alarm's PendingIntent to the receiver, which must leave exactly one
        // pending job.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertEquals(1, ((android.app.job.JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());
        // The shadow JobScheduler only records the job, so the service is built here and its work
        // is called by hand.
        NotifyService service = Robolectric.setupService(NotifyService.class);
        // A zone whose clock stands at second 0 of this minute, the reminder's time.
        TimeZone zone = TimeZone.getDefault();
        Calendar now = Calendar.getInstance();
        // Worked example: at 14:37:22.500 with offset 0, the new offset is -22,500 ms, so the
        // local clock reads 14:37:00.000 and now sits exactly on the reminder's minute.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(now.getTimeInMillis()) - now.get(Calendar.SECOND) * 1000 - now.get(Calendar.MILLISECOND), "alarm"));
        try {
            now = Calendar.getInstance();
            // The stored reminder time is set to this exact local hour and minute, so the service
            // sees now as the reminder moment.
            prefs.edit().putInt("monH", now.get(Calendar.HOUR_OF_DAY)).putInt("monMin", now.get(Calendar.MINUTE)).commit();
            service.onHandleWork(new Intent().putExtra("type", 1));
            ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
            assertNotNull(next);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(next.getTriggerAtMs());
            // After handling, the service must re-arm for the next day at the same hour and
            // minute.
            now.add(Calendar.DAY_OF_MONTH, 1);
            assertEquals("the next alarm is tomorrow at the reminder's time", now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            assertEquals(now.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
            assertEquals(now.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
        } finally {
            // Restores the real zone even when an assertion fails, since TimeZone's default is
            // process-wide.
            TimeZone.setDefault(zone);
        }
        // The caller checks this manager for the posted notification, or for its absence.
        return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void reminderOnAChosenDayPostsTheNotification() throws Exception {
        // Choosing today makes the fired reminder fall on a chosen day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        NotificationManager manager = fireReminder(today);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(ctx.getString(R.string.TrainingRem),
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void reminderOnAnotherDayPostsNone() throws Exception {
        // Gives the next day of the week: Saturday 7 % 7 + 1 = 1 (Sunday), and Tuesday 3 % 7 + 1 =
        // 4.
        int tomorrow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
        NotificationManager manager = fireReminder(tomorrow);
        // The alarm still re-arms inside fireReminder, but no notification is posted because today
        // is not a chosen day.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
