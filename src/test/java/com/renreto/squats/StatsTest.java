/*
 * Checks the weekly statistics screen, the advanced statistics screen and its share card under
 * Robolectric against a fixed set of workout rows. Before each test, rows() writes two placeholder
 * rows dated 2018, two workouts today, one eight days ago and one in 2020 through DatabaseHelper.
 * Each test then builds a screen and reads its text views, its chart data or the intents it
 * starts. Expected values that depend on whether eight days ago falls in this month or year come
 * from the sameMonth and sameYear flags, so the tests hold on any run date.
 */
package com.renreto.squats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.cache.DatabaseHelper;

/** Weekly statistics, advanced statistics and the share card. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    /**
     * Taken once per test instance, so the dates rows() writes and the dates the assertions expect
     * come from the same moment.
     */
    private final Calendar now = Calendar.getInstance();
    /**
     * JUnit makes a new instance for each test, so this copy is shifted back only once, in rows().
     */
    private final Calendar eightDaysAgo = Calendar.getInstance();
    /** Whether the row of 8 days ago (never in this week) falls in this month / this year. */
    private boolean sameMonth;
    /**
     * Used alone for the year and all-years expectations, and as the first condition of sameMonth.
     */
    private boolean sameYear;

    @Before
    public void rows() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Calendar.add rolls the month and year back as needed: from 5 March it gives 25 February,
        // or 26 February in a leap year, so sameMonth is false.
        eightDaysAgo.add(Calendar.DAY_OF_MONTH, -8);
        sameYear = eightDaysAgo.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        // The year is compared first because a month index alone repeats every year.
        sameMonth = sameYear && eightDaysAgo.get(Calendar.MONTH) == now.get(Calendar.MONTH);
        // Robolectric gives each test a fresh application and data folder, so rows written here do
        // not carry over into other tests.
        DatabaseHelper db = new DatabaseHelper(ctx);
        // The two placeholder rows the splash seeds on the first run.
        db.insertRecord(0, 0.0, 0.0, "0", "0", 2018, 1, 1);
        // The placeholders add zero to every total but make 2018 a year that holds rows, which the
        // workout-day average for all years counts.
        db.insertRecord(0, 0.0, 0.0, "0", "0", 2018, 1, 1);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 month that the other
        // insertRecord calls use.
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        // Today's two rows give 30 + 20 = 50 squats, 10.0 + 5.5 = 15.5 kcal and 120000 + 60000 ms
        // = 3 minutes, the week figures asserted below.
        db.insertRecord(30, 10.0, 120000, "10:00", "10:02", y, m, d);
        db.insertRecord(20, 5.5, 60000, "18:00", "18:01", y, m, d);
        // Adds 40 squats, 8.0 kcal and 4 minutes, which count toward the month and year totals
        // only when sameMonth or sameYear holds.
        db.insertRecord(40, 8.0, 240000, "9:00", "9:04", eightDaysAgo.get(Calendar.YEAR),
                eightDaysAgo.get(Calendar.MONTH) + 1, eightDaysAgo.get(Calendar.DAY_OF_MONTH));
        // An earlier year, in a month other than today's so the weekly query cannot merge it.
        db.insertRecord(100, 40.0, 600000, "7:00", "7:10", 2020, m % 12 + 1, 10);
        db.close();
    }

    /**
     * A wrong id or a view that is not a TextView fails the test with a cast or null error rather
     * than a failed assertion.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void graphsShowsThisWeeksTotalsBestAndAveragePerMetric() {
        // setup() takes the activity through create, start and resume before it is returned.
        Graphs g = Robolectric.buildActivity(Graphs.class).setup().get();
        // Calories first: today's two workouts sum to 15.5 kcal; averaged over 7 days.
        assertEquals("Total Calories", text(g, R.id.tvTotalTitle));
        assertEquals("15.5", text(g, R.id.tvTotal));
        // Best equals the total because both of today's workouts fall on the same day.
        assertEquals("15.5", text(g, R.id.tvBest));
        // 15.5 / 7 = 2.214…, shown with one decimal as 2.2.
        assertEquals("2.2", text(g, R.id.tvAvg));
        g.findViewById(R.id.btnSquats).performClick();
        assertEquals("Total Squats", text(g, R.id.tvTotalTitle));
        assertEquals("50.0", text(g, R.id.tvTotal));
        // 50 / 7 = 7.14…, shown as 7.1.
        assertEquals("7.1", text(g, R.id.tvAvg));
        BarChart chart = g.findViewById(R.id.chart);
        // One x label for each day of the week.
        assertEquals(7, chart.getData().getXVals().size());
        // Summing every bar checks that all 50 squats land in the week's bars and none fall
        // outside it.
        float sum = 0;
        for (com.github.mikephil.charting.data.BarEntry e : chart.getData().getDataSets().get(0).getEntries()) {
            sum += e.getVal();
        }
        assertEquals(50f, sum, 0.001f);
        g.findViewById(R.id.btnDuration).performClick();
        assertEquals("Total Minutes", text(g, R.id.tvTotalTitle));
        // 180000 ms is 3.0 minutes; the average 3 / 7 = 0.43 is shown as 0.4.
        assertEquals("3.0", text(g, R.id.tvTotal));
        assertEquals("3.0", text(g, R.id.tvBest));
        assertEquals("0.4", text(g, R.id.tvAvg));

        g.findViewById(R.id.btnAdvanced).performClick();
        // getNextStartedActivity takes the latest started intent from the shadow's queue.
        assertEquals(AdvancedGraphs.class.getName(),
                shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        g.findViewById(R.id.ivBack).performClick();
        // isFinishing is true once the back arrow has called finish().
        assertTrue(g.isFinishing());
    }

    @Test
    public void graphsAveragesOverWorkoutDaysWhenSet() {
        // commit() writes synchronously, so the activity built on the next line reads the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("qA1sa2", 0).edit()
                .putBoolean("isStatWithWorkouts", true).commit();
        Graphs g = Robolectric.buildActivity(Graphs.class).setup().get();
        g.findViewById(R.id.btnSquats).performClick();
        // With the flag set the average divides by the days that hold workouts: only today, so 50
        // / 1 = 50.0.
        assertEquals("50.0", text(g, R.id.tvAvg));
        // All years: over the years that hold rows (2018's placeholders, 2020, and this one).
        AdvancedGraphs a = advanced();
        a.findViewById(R.id.btnAll).performClick();
        // 0 + 100 + 50 + 40 = 190 squats over 2018, 2020 and this year, plus one more year when
        // eight days ago lies in the previous year: for example, 190 / 3 = 63.3.
        assertEquals(String.format("%,.1f", 190 / (sameYear ? 3.0 : 4.0)), text(a, R.id.tvAvg));
    }

    @Test
    public void sundayFirstWeekOnASundayHoldsOnlyToday() {
        // The returned zone is restored in the finally block so that later tests run in the usual
        // time zone.
        TimeZone zone = MainTest.makeItSunday();
        try {
            // now was taken before the zone change; if the real date is a Sunday, rows() placed
            // its 50 squats on that Sunday as well.
            boolean realTodayIsSunday = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
            // Both dates are read after the switch, so today is a Sunday and yesterday a Saturday.
            Calendar sunday = Calendar.getInstance();
            Calendar saturday = Calendar.getInstance();
            saturday.add(Calendar.DAY_OF_MONTH, -1);
            DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
            db.insertRecord(7, 1.0, 60000, "8:00", "8:01", sunday.get(Calendar.YEAR), sunday.get(Calendar.MONTH) + 1, sunday.get(Calendar.DAY_OF_MONTH));
            db.insertRecord(3, 1.0, 60000, "8:00", "8:01", saturday.get(Calendar.YEAR), saturday.get(Calendar.MONTH) + 1, saturday.get(Calendar.DAY_OF_MONTH));
            db.close();
            RuntimeEnvironment.getApplication().getSharedPreferences("qA1sa2", 0).edit()
                    .putBoolean("isMondayFirstDay", false).commit();
            // A Sunday-first week viewed on a Sunday holds only that day, so yesterday's 3 squats
            // are left out: 7, plus 50 when the setup rows also fall on this Sunday.
            int week = 7 + (realTodayIsSunday ? 50 : 0);
            Graphs g = Robolectric.buildActivity(Graphs.class).setup().get();
            g.findViewById(R.id.btnSquats).performClick();
            // The weekly screen shows one decimal, while the advanced screen shows a whole number.
            assertEquals(week + ".0", text(g, R.id.tvTotal));
            assertEquals("" + week, text(advanced(), R.id.tvTotal));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private AdvancedGraphs advanced() {
        // Runs what the activity posted to the main thread during setup before the callers read
        // its views.
        AdvancedGraphs a = Robolectric.buildActivity(AdvancedGraphs.class).setup().get();
        idle();
        return a;
    }

    @Test
    public void advancedShowsTotalsAndAveragesPerPeriodAndType() {
        AdvancedGraphs a = advanced();
        // Week, squats.
        assertEquals("squats", text(a, R.id.tvAdvGraphTitle));
        assertEquals("50", text(a, R.id.tvTotal));
        // 50 / 7 gives 7.1, the same as on the weekly screen.
        assertEquals("7.1", text(a, R.id.tvAvg));
        Spinner type = a.findViewById(R.id.spDataType);
        type.setSelection(2); // kcal
        // The spinner reports a selection through a posted callback, so the looper must run before
        // the totals change.
        idle();
        assertEquals("15.50 kcal", text(a, R.id.tvTotal));
        // Kcal values have two decimals and a unit: 15.5 / 7 = 2.214…, shown as 2.21.
        assertEquals("2.21 kcal", text(a, R.id.tvAvg));
        type.setSelection(1); // time
        idle();
        assertEquals("00:03:00", text(a, R.id.tvTotal));
        // 180 s / 7 = 25.7 s, shown as 00:00:25, so seconds are cut off, not rounded.
        assertEquals("00:00:25", text(a, R.id.tvAvg));
        // Switches back to squats so that the period checks below read counts.
        type.setSelection(0);
        idle();

        // Month: one bar per day, averaged over the days of the month.
        a.findViewById(R.id.btnMonth).performClick();
        int monthSquats = 50 + (sameMonth ? 40 : 0);
        // The chart has 31 bars whatever the month's length, yet the average divides by the real
        // number of days: in a 30-day month without the older row, 50 / 30 = 1.7.
        assertEquals(31, ((BarChart) a.findViewById(R.id.chart)).getData().getXVals().size());
        assertEquals("" + monthSquats, text(a, R.id.tvTotal));
        assertEquals(String.format("%,.1f", monthSquats / (double) now.getActualMaximum(Calendar.DAY_OF_MONTH)),
                text(a, R.id.tvAvg));
        // Year: the months of this year, averaged over 12.
        a.findViewById(R.id.btnYear).performClick();
        int yearSquats = 50 + (sameYear ? 40 : 0);
        assertEquals("" + yearSquats, text(a, R.id.tvTotal));
        // For example, with the older row in this year, 90 / 12 = 7.5.
        assertEquals(String.format("%,.1f", yearSquats / 12.0), text(a, R.id.tvAvg));
        // All: every year from 2018, averaged over the ten year slots.
        a.findViewById(R.id.btnAll).performClick();
        // 50 + 40 + 100 = 190 squats, whatever the run date; the placeholders add nothing.
        assertEquals("190", text(a, R.id.tvTotal));
        assertEquals("19.0", text(a, R.id.tvAvg));
        type.setSelection(1);
        idle();
        // 120000 + 60000 + 240000 + 600000 ms = 1020000 ms = 17 minutes.
        assertEquals("00:17:00", text(a, R.id.tvTotal));
    }

    @Test
    public void yearSpinnerReloadsTheChosenYear() {
        AdvancedGraphs a = advanced();
        a.findViewById(R.id.btnYear).performClick();
        ((Spinner) a.findViewById(R.id.spYear)).setSelection(2); // 2020
        idle();
        // The year spinner's listener stores the chosen year in currentYear.
        assertEquals(2020, a.currentYear);
        assertEquals("100", text(a, R.id.tvTotal));
        // The 2020 row alone gives 100 squats, and 100 / 12 = 8.33, shown as 8.3.
        assertEquals("8.3", text(a, R.id.tvAvg));
        // The month spinner then picks the month of that year's workout.
        a.findViewById(R.id.btnMonth).performClick();
        ((Spinner) a.findViewById(R.id.spMonth)).setSelection((now.get(Calendar.MONTH) + 1) % 12);
        idle();
        // The total of 100 shows that the month view stays on 2020 rather than going back to this
        // year.
        assertEquals("100", text(a, R.id.tvTotal));
    }

    @Test
    public void advancedBackFinishes() {
        AdvancedGraphs a = advanced();
        // Goes through the back-press dispatcher, as a system back gesture would.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareCardShowsThePeriodAndSharesItAsAnImage() throws Exception {
        AdvancedGraphs a = advanced();
        a.findViewById(R.id.btnMonth).performClick();
        a.findViewById(R.id.ivShare).performClick();
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals(AdvancedGraphsShare.class.getName(), card.getComponent().getClassName());
        String monthName = ((Spinner) a.findViewById(R.id.spMonth)).getSelectedItem().toString();
        // The title joins the month name shown in the spinner with the current year.
        assertEquals(monthName + " " + now.get(Calendar.YEAR), card.getStringExtra("title"));
        // The duration is the month's minutes as a time: 3 min today plus 4 min 8 days ago if in this month.
        assertEquals(sameMonth ? "00:07:00" : "00:03:00", card.getStringExtra("duration"));
        // Today's two workouts, plus the one from eight days ago when it falls in this month.
        assertEquals(sameMonth ? "3" : "2", card.getStringExtra("workouts"));
        // 15.5 + 8.0 = 23.5 kcal.
        assertEquals(sameMonth ? "23.5 kcal" : "15.5 kcal", card.getStringExtra("calories"));

        AdvancedGraphsShare s = Robolectric.buildActivity(AdvancedGraphsShare.class, card).setup().get();
        idle();
        assertEquals("Share", text(s, R.id.tvTitle));
        assertEquals(monthName + " " + now.get(Calendar.YEAR), text(s, R.id.tvTitle2));
        // 50 + 40 = 90 squats.
        assertEquals(sameMonth ? "90" : "50", text(s, R.id.tvSquats));
        assertEquals(sameMonth ? "00:07:00" : "00:03:00", text(s, R.id.tvDuration));
        // FileProvider keeps its paths per authority in a static map; each test has another data folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        s.findViewById(R.id.ivShare).performClick();
        idle();
        // The share button starts a chooser that wraps the actual send intent.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is served by the app's file provider, not by a raw file path.
        assertEquals("com.renreto.squats.fileprovider", uri.getAuthority());
        // The shared PNG is written under the cache folder before the chooser opens.
        assertTrue(new java.io.File(s.getCacheDir(), "shared/squats.png").length() > 0);
        s.findViewById(R.id.ivBack).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void weekCardTitlesTheWeekOfTheMonth() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AdvancedGraphsShare.class)
                .putExtra("graphType", 1).putExtra("title", "");
        AdvancedGraphsShare s = Robolectric.buildActivity(AdvancedGraphsShare.class, i).setup().get();
        // With graphType 1 and an empty title, the card builds a week title of its own.
        assertTrue(text(s, R.id.tvTitle2).startsWith("Week "));
    }
}
