/*
 * Robolectric tests that start the app through its splash and main screen and check what the three
 * pages, the plan screens and the statistic screens show for rows seeded here. insertRows adds the
 * two zero placeholder rows the splash would seed, then workouts dated today, so these count
 * toward today's week and the totals. startMain grants the notification permission, builds
 * MainActivity and idles past its countdown until the totals are filled in; most main-screen tests
 * start from there. Native graphics mode gives ProgressBar real pixels, which showsItsValue
 * compares. makeItSunday shifts the default time zone and must be undone by the caller.
 */
package com.renreto.squats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import app.cache.DatabaseHelper;
import app.cache.HomeFragment;
import app.cache.PlanFragment;
import app.cache.PractiseFragment;

/** Start, main screen, Home, Plan, WorkoutPlan, day list, Record and Overall, on rows inserted here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    private final Context context = org.robolectric.RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the activities use for trainingNumber, numberOfWorkoutDays, BMI
     * and the first-run flags.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);

    /**
     * Resets MainActivity's static purchase flags before each test, so a value such as the
     * adsRemoved = true set in the premium test does not decide another test's dialogs.
     */
    @Before
    public void flags() {
        MainActivity.adsRemoved = false;
        MainActivity.purchaseChanged = false;
    }

    /** The two placeholder rows SplashTimer seeds, then workouts dated today (squats, kcal, minutes). */
    private void insertRows(double[]... rows) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.insertRecord(0, 0, 0, "0", "0", 2018, 1, 1);
        db.insertRecord(0, 0, 0, "0", "0", 2018, 1, 1);
        Calendar now = Calendar.getInstance();
        for (double[] r : rows) {
            // Calendar months count from 0, hence the +1, so the rows carry today's date as the
            // app stores it.
            db.insertRecord((int) r[0], r[1], r[2] * 60000, "8:00", "8:10", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        }
        // Closed so the activities open the database on their own.
        db.close();
    }

    /** Sets a zone whose clock shows the coming Sunday (today if it is one) and returns the zone before. */
    static TimeZone makeItSunday() {
        TimeZone zone = TimeZone.getDefault();
        Calendar now = Calendar.getInstance();
        // Counts the days ahead to the next Sunday. On a Wednesday (day 4) it is (1 − 4 + 7) % 7 =
        // 4, and on a Sunday it is 0, so today is kept.
        int days = (Calendar.SUNDAY - now.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // Adds whole days to the current offset, so the local clock reads the same time of day on
        // that Sunday. Six days is 518,400,000 ms, which still fits the int offset.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(now.getTimeInMillis()) + days * 86_400_000, "sunday"));
        return zone;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 10 ms of real sleep, each moving the looper clock 100 ms, so slow
        // background loads and posted delays both get time to finish.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Overload for fragment views, such as the Plan page root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the bar, as drawn, looks different at its start and its end: it shows a value between. */
    private static boolean showsItsValue(Activity a, int id) {
        ProgressBar bar = a.findViewById(id);
        // Needs a laid-out bar: a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // Samples just inside the padding at each end, at mid-height. An empty or full bar has the
        // same color at both points, and a partly filled one does not.
        int start = bar.getPaddingLeft() + 1;
        int end = bar.getWidth() - bar.getPaddingRight() - 2;
        int y = (bar.getPaddingTop() + bar.getHeight() - bar.getPaddingBottom()) / 2;
        return bitmap.getPixel(start, y) != bitmap.getPixel(end, y);
    }

    /** MainActivity as SplashTimer starts it (notifications granted), run through SetupCountdown's four seconds. */
    private MainActivity startMain() throws InterruptedException {
        // With the permission already granted, MainActivity starts no permission request, unlike
        // the first test.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        return loaded(Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get());
    }

    private static MainActivity loaded(MainActivity main) throws InterruptedException {
        // Five seconds of looper time covers the four-second countdown, then the totals text marks
        // the data as loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> !text(main, R.id.tvOverallNumbOfWorkouts).isEmpty());
        return main;
    }

    @Test
    public void launcherSeedsTheRowsAndOpensMainWithItsThreePages() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Two seconds of looper time lets the splash seed the database, set its first-run flags
        // and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(prefs.getBoolean("isFirstTime", true));
        assertFalse(prefs.getBoolean("newDb", true));

        // Built from the intent the splash started, as the real launch would do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Notifications are not granted yet, so the start asks for them.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        loaded(main);
        assertEquals(3, main.viewPager.getAdapter().getItemCount());
        assertTrue(main.adapter.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.adapter.fragments.get(1) instanceof PlanFragment);
        assertTrue(main.adapter.fragments.get(2) instanceof PractiseFragment);
        // The loading bar is hidden once the pages are loaded.
        assertEquals(View.GONE, main.loadingBar.getVisibility());
        // The two placeholder rows count as the code counts them: COUNT(*) and the latest rows.
        assertEquals("2", text(main, R.id.tvOverallNumbOfWorkouts));
        // The newest row is a placeholder, so the latest entry shows 0 squats and a zero duration.
        assertEquals("0", text(main, R.id.tvSquats1));
        assertEquals("00:00:00", text(main, R.id.tvDuration1));

        // A second start seeds nothing more, and its new main screen loads its pages again.
        Splash again = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Still two rows after the second splash: the first-run flags stop the seeding from
        // running again.
        assertEquals(2, new DatabaseHelper(context).getTotals().workouts);
        MainActivity second = loaded(Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get());
        assertEquals("2", text(second, R.id.tvOverallNumbOfWorkouts));
    }

    @Test
    public void likePromptLeadsToFeedbackAndIsNotOfferedOnceAnswered() throws Exception {
        // Cleared so this start shows the like prompt.
        MainActivity.ratingShown = false;
        MainActivity main = startMain();
        AlertDialog like = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.main_like_text), shadowOf(like).getMessage().toString());
        // The negative answer stores "odbio" as true and opens the feedback dialog. Its positive
        // button then starts a chooser.
        like.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("odbio", false));
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.giveFeedbackText), shadowOf(feedback).getMessage().toString());
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        MainActivity.ratingShown = false;
        startMain();
        // The second start shows no new alert, so the latest one is still the feedback dialog; the
        // stored answer suppresses the prompt.
        assertEquals(feedback, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeShowsTotalsRecordsLatestWeekAndBmiAndARowOpensReport() throws Exception {
        // 30 squats, 12.5 kcal and 90000 ms, plus 50 squats, 20 kcal and 120000 ms, give 4
        // workouts with the placeholders, 80 squats and 32.5 kcal.
        insertRows(new double[]{30, 12.5, 1.5}, new double[]{50, 20, 2});
        // BMI is stored as double bits, the way the BMI screen saves it.
        prefs.edit().putLong("BMI", Double.doubleToLongBits(22.5)).apply();
        MainActivity main = startMain();
        assertEquals("4", text(main, R.id.tvOverallNumbOfWorkouts));
        assertEquals("80", text(main, R.id.tvOverallSquats));
        assertEquals("32.5", text(main, R.id.tvOverallCalories));
        // The record values all come from the 50-squat workout: 2 minutes and 20.0 kcal.
        assertEquals("50", text(main, R.id.tvRecordSquats));
        assertEquals("00:02:00", text(main, R.id.tvRecordDuration));
        assertEquals("20.0", text(main, R.id.tvRecordCalories));
        assertEquals("50", text(main, R.id.tvSquats1));
        assertEquals("30", text(main, R.id.tvSquats2));
        assertEquals("00:01:30", text(main, R.id.tvDuration2));
        // The week figures leave out the 2018 placeholders: 80 squats, 32.5 kcal and 1:30 + 2:00 =
        // 3:30.
        assertEquals("80", text(main, R.id.tvSquatsStat));
        assertEquals("32.5", text(main, R.id.tvCaloriesStat));
        assertEquals("00:03:30", text(main, R.id.tvDurationStat));
        assertEquals("22.5", text(main, R.id.tvBMI));
        assertEquals("80/100", text(main, R.id.tvProgress1));
        // The 32.5 kcal shows as 32 in the progress text; both bars are partly filled.
        assertEquals("32/50", text(main, R.id.tvProgress2));
        assertTrue(showsItsValue(main, R.id.pbChallenges1) && showsItsValue(main, R.id.pbChallenges2));

        // The first history entry is the newest row, ID 4.
        main.findViewById(R.id.relLayHis1).performClick();
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(Report.class.getName(), report.getComponent().getClassName());
        assertEquals(4, report.getIntExtra("id", 0));
        main.findViewById(R.id.tvShowMoreOverall).performClick();
        assertEquals(Overall.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tvShowMoreRecords).performClick();
        assertEquals(Record.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void planPageAndItsDialogSetDaysPerWeekRestartAndAdjust() throws Exception {
        // At position 3 of the 30-workout plan, 30 − 3 = 27 days are left and 3 / 30 = 10.0 %.
        prefs.edit().putInt("trainingNumber", 3).apply();
        MainActivity main = startMain();
        main.findViewById(R.id.tvTabPlan).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View plan = ((PlanFragment) main.adapter.fragments.get(1)).requireView();
        assertEquals("27 days left", text(plan, R.id.tvDaysLeft));
        assertEquals("10.0 %", text(plan, R.id.tvPerc));
        assertTrue(showsItsValue(main, R.id.pbProgress));
        // No workouts this week, against the default of 3 days.
        assertEquals("0 / 3", text(plan, R.id.tvTarget));

        plan.findViewById(R.id.ibSettings).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner spinner = dialog.findViewById(R.id.spNumbTrainingDays);
        // Spinner position is the day count minus one: 3 days is position 2, and position 4 below
        // is 5 days.
        assertEquals(2, spinner.getSelectedItemPosition());
        spinner.setSelection(4);
        // Idling runs the spinner's selection callback before OK reads it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btnOK).performClick();
        assertEquals(5, prefs.getInt("numberOfWorkoutDays", 3));
        assertEquals("0 / 5", text(plan, R.id.tvTarget));
        assertFalse(dialog.isShowing());

        plan.findViewById(R.id.ibSettings).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvRestartPlan).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Restart sets trainingNumber back to 0, so the page shows all 30 days left.
        assertEquals(0, prefs.getInt("trainingNumber", -1));
        assertEquals("30 days left", text(plan, R.id.tvDaysLeft));

        plan.findViewById(R.id.ibSettings).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvAdjustPlan).performClick();
        assertEquals(TrainingDayList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        plan.findViewById(R.id.btnStartProgram).performClick();
        assertEquals(WorkoutPlan.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Starting the program also sets these three static flags on the page classes.
        assertTrue(HomeFragment.introPending && PlanFragment.firstVisit && PractiseFragment.firstResume);
    }

    @Test
    public void sundayFirstWeekOnASundayHoldsOnlyToday() throws Exception {
        TimeZone zone = makeItSunday();
        // The finally block restores the real zone even if an assert fails.
        try {
            prefs.edit().putBoolean("isMondayFirstDay", false).apply();
            insertRows(new double[]{30, 12.5, 1.5});
            Calendar saturday = Calendar.getInstance();
            saturday.add(Calendar.DAY_OF_MONTH, -1);
            DatabaseHelper db = new DatabaseHelper(context);
            // Yesterday's 50-squat row falls in the previous Sunday-first week.
            db.insertRecord(50, 20, 120000, "8:00", "8:02", saturday.get(Calendar.YEAR), saturday.get(Calendar.MONTH) + 1, saturday.get(Calendar.DAY_OF_MONTH));
            db.close();
            MainActivity main = startMain();
            // Only today's 30 squats count, and the target shows one workout done of 3.
            assertEquals("30", text(main, R.id.tvSquatsStat));
            main.findViewById(R.id.tvTabPlan).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View plan = ((PlanFragment) main.adapter.fragments.get(1)).requireView();
            assertEquals("1 / 3", text(plan, R.id.tvTarget));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void planStartWhenTheProgramIsDoneOnlyToasts() throws Exception {
        // Position 30 is the end of the plan, so the page shows DONE.
        prefs.edit().putInt("trainingNumber", 30).apply();
        MainActivity main = startMain();
        main.findViewById(R.id.tvTabPlan).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View plan = ((PlanFragment) main.adapter.fragments.get(1)).requireView();
        assertEquals("DONE", text(plan, R.id.tvDaysLeft));
        plan.findViewById(R.id.btnStartProgram).performClick();
        assertEquals("Program finished", ShadowToast.getTextOfLatestToast());
        // Start only toasts: no activity is started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void workoutPlanStartsTrainingWithTheDaysSetsThroughTheHowTo() {
        prefs.edit().putInt("trainingNumber", 1).apply();
        WorkoutPlan plan = Robolectric.buildActivity(WorkoutPlan.class).setup().get();
        // At trainingNumber 1 the screen shows "1/27", with the bar partly filled.
        assertEquals("1/27", text(plan, R.id.tvTrainingNumber));
        assertTrue(showsItsValue(plan, R.id.pbTrainingProgress));
        plan.findViewById(R.id.btnStartTraining).performClick();
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        ((CheckBox) howTo.findViewById(R.id.howToChb)).setChecked(true);
        howTo.findViewById(R.id.btnContinue).performClick();
        // Ticking the box before Continue stores showHowTo as false, which is why the next
        // WorkoutPlan skips the dialog.
        assertFalse(prefs.getBoolean("showHowTo", true));
        Intent training = shadowOf(plan).getNextStartedActivity();
        assertEquals(Training.class.getName(), training.getComponent().getClassName());
        String[] sets = new String[5];
        // The day's five sets arrive as string extras graphNumb1 to graphNumb5. Here they add up
        // to 23, with 5 as the first set.
        for (int i = 0; i < 5; i++) sets[i] = training.getStringExtra("graphNumb" + (i + 1));
        int sum = 0;
        for (String s : sets) sum += Integer.parseInt(s);
        assertEquals(23, sum);
        assertEquals("5", sets[0]);
        assertTrue(plan.isFinishing());

        // With the how-to off, Start opens Training at once; Back closes the plan.
        WorkoutPlan again = Robolectric.buildActivity(WorkoutPlan.class).setup().get();
        again.findViewById(R.id.btnStartTraining).performClick();
        assertEquals(Training.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        WorkoutPlan third = Robolectric.buildActivity(WorkoutPlan.class).setup().get();
        third.findViewById(R.id.ivBack).performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void dayListSetsTheTrainingNumberAndRedrawsTheMarks() {
        TrainingDayList list = Robolectric.buildActivity(TrainingDayList.class).setup().get();
        // The fifth row sets trainingNumber to 4, one less than its number, and redraws the marks:
        // ok before, current on it, no after.
        list.findViewById(R.id.RelLayList5).performClick();
        assertEquals(4, prefs.getInt("trainingNumber", -1));
        assertEquals(R.mipmap.ok, shadowOf(((ImageView) list.findViewById(R.id.ivTrainingList4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.current, shadowOf(((ImageView) list.findViewById(R.id.ivTrainingList5)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.no, shadowOf(((ImageView) list.findViewById(R.id.ivTrainingList6)).getDrawable()).getCreatedFromResId());
        list.findViewById(R.id.RelLayList19).performClick();
        // Row 19 gives 18, following the same row minus one rule.
        assertEquals(18, prefs.getInt("trainingNumber", -1));
        list.findViewById(R.id.ivBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void recordShowsTheBestWorkoutsAndEachOpensItsReport() throws Exception {
        // ids 3, 4, 5: most squats, most kcal, longest time each in another row.
        insertRows(new double[]{50, 10, 1}, new double[]{30, 25, 2}, new double[]{20, 5, 3});
        Record record = Robolectric.buildActivity(Record.class).setup().get();
        await(() -> !text(record, R.id.tvMaxSquats).isEmpty());
        assertEquals("50", text(record, R.id.tvMaxSquats));
        assertEquals("00:03:00", text(record, R.id.tvMaxTime));
        assertEquals("25.0", text(record, R.id.tvMaxCalories));
        // 16.7 matches 50 squats over 3 minutes, and 3.6 matches 180 s over 50 squats, though
        // those bests come from different rows.
        assertEquals("16.7", text(record, R.id.tvRecordRate));
        assertEquals("3.6", text(record, R.id.tvSecondsPerSquat));
        assertFalse(text(record, R.id.tvMaxSquatsDate).isEmpty());
        // Pairs each record row with the ID its Report should receive.
        int[][] rows = {{R.id.layMaxSquats, 3}, {R.id.layMaxTime, 5}, {R.id.layMaxCalories, 4}};
        for (int[] row : rows) {
            record.findViewById(row[0]).performClick();
            Intent report = shadowOf(record).getNextStartedActivity();
            assertEquals(Report.class.getName(), report.getComponent().getClassName());
            assertEquals(row[1], report.getIntExtra("id", 0));
        }
    }

    @Test
    public void overallShowsTheTotals() throws Exception {
        insertRows(new double[]{50, 10, 1}, new double[]{30, 25, 2}, new double[]{20, 5, 3});
        Overall overall = Robolectric.buildActivity(Overall.class).setup().get();
        await(() -> !text(overall, R.id.tvOverallSquatsTotal).isEmpty());
        // The counts include the placeholders: 5 workouts, 100 squats, 6 minutes and 40 kcal.
        assertEquals("5", text(overall, R.id.tvOverallWorkouts));
        assertEquals("100", text(overall, R.id.tvOverallSquatsTotal));
        assertEquals("00:06:00", text(overall, R.id.tvOverallTime));
        assertEquals("40.0", text(overall, R.id.tvOverallKcal));
        // 100 squats over 6 minutes gives 16.7, and 100 squats over 5 workouts gives 20.0 per
        // workout.
        assertEquals("16.7", text(overall, R.id.tvOverallRate));
        assertEquals("20.0", text(overall, R.id.tvOverallPerWorkout));
    }

    @Test
    public void premiumSettingsAndReminderControls() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.ivPremium).performClick();
        assertEquals(Subs.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With adsRemoved set, the premium icon shows a message and starts nothing.
        MainActivity.adsRemoved = true;
        main.findViewById(R.id.ivPremium).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("You already have premium.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Settings and the reminder icon each start their own activity.
        main.findViewById(R.id.ivSettings).performClick();
        assertEquals(AppSettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ivReminder).performClick();
        assertEquals(AppReminder.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
