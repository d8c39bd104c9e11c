/*
 * Drives the Training and Practise activities and the practise page of MainActivity under
 * Robolectric, feeding them accelerometer readings through the shadow sensor manager. Before each
 * test an accelerometer is added to the shadow. Each test waits until the activity listens, lets
 * the five-second get-ready countdown pass by advancing the main looper, then sends x-axis
 * readings; squats() sends one high and one low reading per repetition. Saved sessions are checked
 * through reportRow(), which waits for the Report intent and loads the row by its id.
 */
package com.renreto.squats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.DatabaseHelper;
import app.cache.HomeFragment;
import app.cache.PlanFragment;
import app.cache.PractiseFragment;
import app.cache.TrainingRecord;

/** Training, Practise and the Practise page, fed with accelerometer readings. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file StatsTest opens with mode 0, which equals MODE_PRIVATE.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void addAccelerometer() {
        // The shadow exposes addSensor and sendSensorEventToListeners, which the real manager
        // lacks.
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // Sensor has no public constructor, so the shadow builds one of the accelerometer type.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added so that the activities find an accelerometer to register with.
        sensors.addSensor(accelerometer);
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about three seconds, running the main looper each
     * round so that work posted from other threads gets handled; it fails if the condition never
     * holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Advances the paused looper's clock, firing every timer and countdown tick due within that
     * span.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Sends one reading, with only the x axis set, to every listener of the shadow manager.
     */
    private void x(float value) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {value, 0, 0}).setTimestamp(1).build());
    }

    /** Up past the top limit and back under the bottom one (defaults 10 and 8). */
    private void squats(int n) {
        // Each repetition goes to 12, above the default top of 10, and then to 5, below the
        // default bottom of 8.
        for (int i = 0; i < n; i++) {
            x(12f);
            x(5f);
        }
    }

    /** Opens Training with the five sets, its sensor registered, its get-ready countdown over. */
    private Training training(int... sets) throws InterruptedException {
        // Training reads the set sizes as strings from the extras graphNumb1 to graphNumb5; fewer
        // than five values throws an index error here.
        Intent intent = new Intent(context, Training.class);
        for (int i = 0; i < 5; i++) {
            intent.putExtra("graphNumb" + (i + 1), "" + sets[i]);
        }
        Training t = Robolectric.buildActivity(Training.class, intent).setup().get();
        // The activity may register its listener after setup() returns, so the test waits for it.
        await(() -> sensors.hasListener(t));
        // Six seconds cover the five-second get-ready countdown.
        idle(6);
        return t;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button's handler posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the save thread's Report intent and returns its row. */
    private TrainingRecord reportRow(Activity a, int type) throws InterruptedException {
        // The last started screen comes first.
        await(() -> shadowOf(a).peekNextStartedActivity() != null
                && shadowOf(a).peekNextStartedActivity().getComponent().getClassName().equals(Report.class.getName()));
        // Removes the Report intent, so the next call returns the screen started before it, as the
        // backup check relies on.
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(type, report.getIntExtra("type", 0));
        assertTrue(a.isFinishing());
        DatabaseHelper db = new DatabaseHelper(context);
        // An intent without an id looks up -1.
        TrainingRecord row = db.getRecord(report.getIntExtra("id", -1));
        db.close();
        return row;
    }

    @Test
    public void fullTrainingFromThePlanSavesTheWorkoutAndOpensItsReport() throws InterruptedException {
        // showHowTo off lets the plan start training without its dialog; trainingNumber 3 should
        // become 4, and isAutoBackup should start BackupRestore.
        prefs.edit().putBoolean("showHowTo", false).putInt("trainingNumber", 3).putBoolean("isAutoBackup", true).apply();
        WorkoutPlan plan = Robolectric.buildActivity(WorkoutPlan.class).setup().get();
        plan.findViewById(R.id.btnStartTraining).performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        Training t = Robolectric.buildActivity(Training.class, intent).setup().get();
        await(() -> sensors.hasListener(t));
        // The set sizes come from the plan's intent, read back from the activity.
        int[] sets = {t.squatsSet1, t.squatsSet2, t.squatsSet3, t.squatsSet4, t.squatsSet5};
        assertEquals("5", text(t, R.id.tvSquats));
        // Repetitions made during the countdown do not lower the count.
        squats(3); // ignored during the countdown
        idle(6);
        assertEquals("" + sets[0], text(t, R.id.tvSquats));
        assertEquals(context.getString(R.string.squat_to_go), text(t, R.id.tvSquatsTitle));
        squats(sets[0]);
        // Rest after set 1: 30 s, shown while above 5 s; at 5 s the next countdown starts.
        assertEquals(context.getString(R.string.restNow), text(t, R.id.tvSquatsTitle));
        assertEquals(context.getString(R.string.skipPause), ((Button) t.findViewById(R.id.btnSkipPause)).getText());
        idle(10);
        // Ten seconds into the 30-second rest, 20 seconds remain.
        assertEquals("20", text(t, R.id.tvSquats));
        // The remaining 20 seconds fall to 5, then the five-second countdown ends: 31 seconds are
        // enough.
        idle(31);
        assertEquals("" + sets[1], text(t, R.id.tvSquats));
        squats(sets[1]);
        // Rest after set 2 is 60 s; +30 s makes it about 89 s, skip ends it at once.
        idle(1);
        t.findViewById(R.id.btnSecondsMore).performClick();
        idle(1);
        assertEquals("88", text(t, R.id.tvSquats));
        t.findViewById(R.id.btnSkipPause).performClick();
        idle(6);
        for (int set = 2; set < 5; set++) {
            assertEquals("" + sets[set], text(t, R.id.tvSquats));
            squats(sets[set]);
            // No rest follows the fifth set.
            if (set < 4) {
                t.findViewById(R.id.btnSkipPause).performClick();
                idle(6);
            }
        }
        assertEquals(context.getString(R.string.completed), text(t, R.id.tvSquats));
        // A full workout raises trainingNumber from 3 to 4.
        assertEquals(4, prefs.getInt("trainingNumber", 0));
        // The accelerometer listener is removed once the workout ends.
        assertFalse(sensors.hasListener(t));
        TrainingRecord row = reportRow(t, 1);
        // BackupRestore was started before Report, so it comes out of the queue second.
        Intent backup = shadowOf(t).getNextStartedActivity();
        assertEquals(BackupRestore.class.getName(), backup.getComponent().getClassName());
        assertTrue(backup.getBooleanExtra("isBackingUp", false));
        int total = sets[0] + sets[1] + sets[2] + sets[3] + sets[4];
        assertEquals(total, row.squats);
        // 0.2 kcal per squat: 20 squats give 4.0.
        assertEquals(0.2 * total, row.calories, 1e-6);
        // The looper clock moves 61 seconds between the start of the first set and the last
        // repetition.
        assertTrue(row.durationMillis >= 60_000);
        assertEquals(t.startTime, row.startTime);
        assertNotNull(row.stopTime);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), row.year);
        assertEquals(now.get(Calendar.MONTH) + 1, row.month);
        // The row is dated today, with a 1-based month.
        assertEquals(now.get(Calendar.DAY_OF_MONTH), row.day);
    }

    @Test
    public void backAndOkAbortSavesThePartialWorkoutWithoutRaisingTheDay() throws InterruptedException {
        prefs.edit().putInt("trainingNumber", 3).apply();
        Training t = training(4, 4, 4, 4, 4);
        // Screen on/off registers the accelerometer anew.
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(t);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        await(() -> sensors.hasListener(t));
        squats(2);
        t.getOnBackPressedDispatcher().onBackPressed();
        // getLatestDialog returns the most recently shown dialog: the exit question.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.exitTrainingText), shadowOf(exit).getMessage().toString());
        clickOk(exit);
        assertFalse(t.started);
        TrainingRecord row = reportRow(t, 0);
        // Only the two repetitions made before the abort are saved.
        assertEquals(2, row.squats);
        // An aborted workout leaves trainingNumber at 3.
        assertEquals(3, prefs.getInt("trainingNumber", 0));
    }

    @Test
    public void restTickThatSkippedFiveStillStartsTheNextSet() throws InterruptedException {
        // The first set has two repetitions, so squats(2) finishes it and starts the rest.
        Training t = training(2, 3, 3, 3, 3);
        squats(2);
        // Calling onTick with 4.9 seconds left means the rest never sees exactly 5; the next
        // countdown must start anyway.
        t.breakCountdown.onTick(4_900); // the tick for 5 s came late
        idle(6);
        // After the countdown the second set's 3 is shown.
        assertEquals("3", text(t, R.id.tvSquats));
        assertEquals(context.getString(R.string.squat_to_go), text(t, R.id.tvSquatsTitle));
    }

    @Test
    public void closingTheScreenMidWorkoutStopsItsTimersAndListeners() throws InterruptedException {
        Intent intent = new Intent(context, Training.class);
        for (int i = 1; i <= 5; i++) {
            intent.putExtra("graphNumb" + i, "2");
        }
        // The controller is kept so that the test can drive the rest of the lifecycle itself.
        ActivityController<Training> screen = Robolectric.buildActivity(Training.class, intent).setup();
        Training t = screen.get();
        await(() -> sensors.hasListener(t));
        idle(6);
        squats(2);
        idle(1);
        // The first set ends, and one second into the 30-second rest 29 remains.
        assertEquals("29", text(t, R.id.tvSquats));
        screen.pause().stop().destroy();
        // Ten more seconds leave 29 on screen, so the rest timer no longer ticks after destroy.
        idle(10);
        assertEquals("29", text(t, R.id.tvSquats));
        assertFalse(sensors.hasListener(t));
        // The screen on/off receiver is no longer registered with the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver == t.screenReceiver));
    }

    @Test
    public void sensitivityDialogNarrowsTheBandTrainingCountsWith() throws InterruptedException {
        Training t = training(9, 9, 9, 9, 9);
        // 9.5 is under the default top of 10, so no repetition counts.
        x(9.5f); // below the default top limit 10: no rep
        x(5f);
        assertEquals("9", text(t, R.id.tvSquats));
        t.findViewById(R.id.ivSensitivitySettings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar seekBar = dialog.findViewById(R.id.seekBarSensitivity);
        // The sensitivity seek bar starts at progress 2 for the default limits.
        assertEquals(2, seekBar.getProgress());
        seekBar.setProgress(4);
        dialog.findViewById(R.id.btnOK).performClick();
        // Progress 4 saves a top of 8.5 and a bottom of 8.3.
        assertEquals(8.5f, prefs.getFloat("xTopLimit", 0), 0);
        assertEquals(8.3f, prefs.getFloat("xBottomLimit", 0), 0);
        x(9f); // a rep now
        // 8.4 is not under the new bottom of 8.3, so the counter is not armed again.
        x(8.4f); // still above the bottom limit: the next reading does not count
        x(9f);
        assertEquals("8", text(t, R.id.tvSquats));
        // 8 is under the bottom, so the next 9 counts and 8 drops to 7.
        x(8f);
        x(9f);
        assertEquals("7", text(t, R.id.tvSquats));
    }

    @Test
    public void soundAndVoiceSwitchesWritePrefsAndTheSpeakerFlags() throws InterruptedException {
        Training t = training(5, 5, 5, 5, 5);
        t.findViewById(R.id.ivSoundSettings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the sound switch turns it off, and tapping the voice row turns the voice off.
        dialog.findViewById(R.id.swSound).performClick();
        dialog.findViewById(R.id.linLayVoice).performClick();
        assertFalse(prefs.getBoolean("isSoundOn", true));
        assertFalse(prefs.getBoolean("isVoiceOn", true));
        // The speaker's flags change at once, before OK is pressed.
        assertFalse(t.speaker.soundEnabled);
        assertFalse(t.speaker.speechEnabled);
        dialog.findViewById(R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());
        // Reopened, the dialog reads the saved settings back: both stay off.
        t.findViewById(R.id.ivSoundSettings).performClick();
        Dialog reopened = ShadowDialog.getLatestDialog();
        // The reopened dialog sets its switches from the saved preferences.
        assertFalse(((CompoundButton) reopened.findViewById(R.id.swSound)).isChecked());
        assertFalse(((CompoundButton) reopened.findViewById(R.id.swVoice)).isChecked());
        assertFalse(t.speaker.soundEnabled);
        assertFalse(t.speaker.speechEnabled);

        // Practise: the voice switch turns the voice on and leaves the rep tone off.
        Practise p = Robolectric.buildActivity(Practise.class).setup().get();
        p.findViewById(R.id.ivSoundSettings).performClick();
        Dialog practiseDialog = ShadowDialog.getLatestDialog();
        practiseDialog.findViewById(R.id.swVoice).performClick();
        assertTrue(prefs.getBoolean("isVoiceOn", false));
        assertTrue(p.speechHelper.speechEnabled);
        assertFalse(p.speechHelper.soundEnabled);
    }

    @Test
    public void practiseCountsUpAndSavesTheSessionForItsReport() throws InterruptedException {
        Practise p = Robolectric.buildActivity(Practise.class).setup().get();
        await(() -> sensors.hasListener(p));
        idle(6);
        // Practise counts up from 0 instead of down from a set size.
        assertEquals("0", text(p, R.id.tvSquats));
        assertEquals(context.getString(R.string.squatsPractise), text(p, R.id.tvSquatsTitle));
        squats(7);
        assertEquals("7", text(p, R.id.tvSquats));
        p.findViewById(R.id.btnExit).performClick();
        clickOk((AlertDialog) ShadowDialog.getLatestDialog());
        assertFalse(sensors.hasListener(p));
        // Leaving the session releases the speech helper.
        assertNull(p.speechHelper);
        TrainingRecord row = reportRow(p, 0);
        assertEquals(7, row.squats);
        // 7 × 0.2 = 1.4 kcal.
        assertEquals(1.4, row.calories, 1e-6);
        assertEquals(p.startTime, row.startTime);
    }

    @Test
    public void practisePageShowsTheHowToUntilDontShowAgain() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Five seconds let the main screen's start-up work finish before the tab is chosen.
        idle(5);
        host.findViewById(R.id.tvTabPractise).performClick();
        idle(1);
        // Empties the queue of started intents so that the checks below see only what the practise
        // button starts.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the start-up permission request
        }
        // The flags are cleared so that the assertion after the click proves the button set them
        // again.
        PlanFragment.firstVisit = PractiseFragment.firstResume = HomeFragment.introPending = false;
        host.findViewById(R.id.btnStartPractise).performClick();
        assertTrue("the main screen reloads after the practise", PlanFragment.firstVisit && PractiseFragment.firstResume && HomeFragment.introPending);
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        // While the how-to dialog shows, Practise has not yet been started.
        assertNull(shadowOf(host).getNextStartedActivity());
        ((CheckBox) howTo.findViewById(R.id.howToChb)).setChecked(true);
        // With "don't show again" checked, Continue saves showHowTo as false and starts Practise.
        howTo.findViewById(R.id.btnContinue).performClick();
        assertFalse(howTo.isShowing());
        assertFalse(prefs.getBoolean("showHowTo", true));
        assertEquals(Practise.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.btnStartPractise).performClick();
        // The second click shows no new dialog and starts Practise directly.
        assertEquals(howTo, ShadowDialog.getLatestDialog());
        assertEquals(Practise.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
