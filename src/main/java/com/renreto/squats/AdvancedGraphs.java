/*
 * Shows training statistics as a bar chart of squats, calories or minutes, for one of four
 * periods: the current week, the days of a month, the months of a year, or every year from 2018 to
 * 2027. onCreate sets up the views, the chart axes, the spinners and the click and back listeners,
 * each built with this activity and an index. onResume queries the database and, together with
 * loadMonthStats and loadDayStats, builds three data sets per period plus totals and averages, all
 * kept in public fields. updateGraph only reads those fields, picks the set that matches period
 * and statType, and redraws, so every set must exist before it runs. Averages divide either by the
 * full period length or, when isStatWithWorkouts is set, by the number of slots that have data.
 */
package com.renreto.squats;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.cache.AdvancedGraphsClickListener;
import app.cache.AdvancedGraphsSpinnerListener;
import app.cache.BackPressedCallback;
import app.cache.DatabaseHelper;
import app.cache.TrainingRecord;

import helpers.LabelUtils;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import format.TimeFormatter;

/**
 * Its state is held in public fields, and the listeners built in onCreate receive this activity,
 * so statType, period and the prepared data sets sit in one shared place.
 */
public class AdvancedGraphs extends BaseActivity {

    public BarChart chart;
    /**
     * The BarData last built by updateGraph; if no period and statType branch matches, the
     * previous value is drawn again.
     */
    public BarData chartData;
    public ImageView weekIcon; public ImageView monthIcon; public ImageView yearIcon; public ImageView allIcon;
    public TextView titleView; public TextView avgValueView; public TextView totalValueView; public TextView avgLabelView;
    public TextView totalLabelView;

    /**
     * statType and period start on squats over the current week. Both default values must match a
     * branch in updateGraph, or no data is set.
     */
    public int statType = 2; // 1 = calories, 2 = squats, 3 = time
    public int period   = 1; // WEEK=1, MONTH=2, YEAR=3, ALL=4

    /**
     * currentMonth is 1 to 12, matching the MONTH column. currentYear and currentMonth pick the
     * rows that loadMonthStats and loadDayStats query.
     */
    public ArrayList yearLabels; public int currentYear; public int currentMonth; public ArrayList monthLabels;
    public ArrayList dayLabels; public ArrayList weekLabels;

    /**
     * Each of these lists holds one BarDataSet and is rebuilt on every onResume; the prefix names
     * the period whose slots it covers.
     */
    public ArrayList yearSquatSets; public ArrayList monthSquatSets;
    public ArrayList daySquatSets; public ArrayList weekSquatSets;

    public ArrayList yearCalorieSets;  public ArrayList monthCalorieSets;
    public ArrayList dayCalorieSets; public ArrayList weekCalorieSets;

    public ArrayList yearTimeSets; public ArrayList monthTimeSets;
    public ArrayList dayTimeSets; public ArrayList weekTimeSets;

    /**
     * Totals are sums over all slots of a period, in kcal and minutes; the averages divide those
     * totals by the divisor chosen in the method that fills them.
     */
    public double totalYearCalories; public double yearAvgCalories; public double totalYearTime;
    public double yearAvgTime; public double yearAvgSquats;
    public double totalMonthCalories; public double monthAvgCalories; public double totalMonthTime;
    public double monthAvgTime; public double monthAvgSquats;
    public double totalDayCalories; public double dayAvgCalories; public double totalDayTime;
    public double dayAvgTime; public double dayAvgSquats;
    public double totalWeekCalories; public double weekAvgCalories; public double totalWeekTime;
    public double weekAvgTime; public double weekAvgSquats;

    /**
     * The Count fields add up the per-slot COUNT(*) of the queried rows, that is, the number of
     * records behind each bar.
     */
    public int yearTotalSquats; public int yearTotalCount; public int monthTotalSquats; public int monthTotalCount;
    public int dayTotalSquats; public int dayTotalCount; public int weekTotalSquats;
    public int weekTotalCount;

    public TimeFormatter durationFormatter;

    public Spinner yearSpinner; public Spinner monthSpinner;

    public int lastValueTypePosition = 0;
    public int lastYearPosition = 0;

    public boolean yearSpinnerReady = false;
    public boolean monthSpinnerReady = false;
    /**
     * Both flags are loaded from preferences in onCreate; these initial values match the defaults
     * used there.
     */
    public boolean isMondayFirstDay = true;
    public boolean isStatWithWorkouts = false;

    /**
     * Sets up the UI only, and loads no data; in the Activity lifecycle onResume follows and fills
     * the chart.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests fullscreen before the layout is inflated; the edge-to-edge helpers then handle
        // insets for the root layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_advanced_graphs);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.relLayAdvFirst));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        // Preferences are read from the file named qA1sa2; when a key is missing, the week starts
        // on Monday and averages use full period lengths.
        SharedPreferences qA1sa2Settings = getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
        isMondayFirstDay  = qA1sa2Settings.getBoolean("isMondayFirstDay", true);
        isStatWithWorkouts = qA1sa2Settings.getBoolean("isStatWithWorkouts", false);

        Button btnWeek       = (Button)    findViewById(R.id.btnWeek);
        Button btnMonth      = (Button)    findViewById(R.id.btnMonth);
        Button btnYear       = (Button)    findViewById(R.id.btnYear);
        Button btnAll        = (Button)    findViewById(R.id.btnAll);
        ImageView imgBack      = (ImageView) findViewById(R.id.ivBack);
        ImageView imgShare     = (ImageView) findViewById(R.id.ivShare);
        weekIcon     = (ImageView) findViewById(R.id.ivWeek);
        monthIcon    = (ImageView) findViewById(R.id.ivMonth);
        yearIcon     = (ImageView) findViewById(R.id.ivYear);
        allIcon      = (ImageView) findViewById(R.id.ivAll);
        chart        = (BarChart)  findViewById(R.id.chart);
        titleView    = (TextView)  findViewById(R.id.tvAdvGraphTitle);
        avgValueView   = (TextView)  findViewById(R.id.tvAvg);
        totalValueView = (TextView)  findViewById(R.id.tvTotal);
        avgLabelView   = (TextView)  findViewById(R.id.tvAvg2);
        totalLabelView = (TextView)  findViewById(R.id.tvTotal2);
        durationFormatter = new TimeFormatter();

        // Labels go under the bars with no vertical grid; spacing 0 lets the chart try to draw
        // every label, up to the 31 day labels.
        XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(getColor(R.color.textColor));
        x.setTextSize(12f);
        x.setSpaceBetweenLabels(0);
        x.setDrawGridLines(false);

        // Both y axes are turned off, so the value printed above each bar is the only scale shown.
        YAxis left = chart.getAxisLeft();
        left.setEnabled(false);
        left.setDrawGridLines(false);
        YAxis right = chart.getAxisRight();
        right.setEnabled(false);
        right.setDrawGridLines(false);

        Calendar now = Calendar.getInstance(Locale.GERMANY);
        currentYear  = now.get(Calendar.YEAR);
        // Calendar.MONTH runs from 0 to 11, so adding one gives the 1 to 12 range used by the
        // MONTH column.
        currentMonth = now.get(Calendar.MONTH) + 1;
        if (currentMonth == 13) currentMonth = 1;

        Spinner spDataType = (Spinner) findViewById(R.id.spDataType);
        ArrayAdapter<CharSequence> spAdapterDataType = ArrayAdapter.createFromResource(this,
                R.array.statDataType, android.R.layout.simple_spinner_item);
        spAdapterDataType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDataType.setAdapter(spAdapterDataType);
        // All three spinners share one listener class; the second argument (0 data type, 1 year, 2
        // month) tells the instances apart.
        spDataType.setOnItemSelectedListener(new AdvancedGraphsSpinnerListener(this, 0));

        yearSpinner = (Spinner) findViewById(R.id.spYear);
        ArrayAdapter<CharSequence> spAdapterYear = ArrayAdapter.createFromResource(this,
                R.array.statSpYear, android.R.layout.simple_spinner_item);
        spAdapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(spAdapterYear);
        yearSpinner.setOnItemSelectedListener(new AdvancedGraphsSpinnerListener(this, 1));

        monthSpinner = (Spinner) findViewById(R.id.spMonth);
        ArrayAdapter<CharSequence> spAdapterMonth = ArrayAdapter.createFromResource(this,
                R.array.statSpMonth, android.R.layout.simple_spinner_item);
        spAdapterMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(spAdapterMonth);
        monthSpinner.setOnItemSelectedListener(new AdvancedGraphsSpinnerListener(this, 2));

        // Selects position currentMonth - 1, so March (3) selects position 2.
        switch (currentMonth) {
            case 1:  monthSpinner.setSelection(0); break;
            case 2:  monthSpinner.setSelection(1); break;
            case 3:  monthSpinner.setSelection(2); break;
            case 4:  monthSpinner.setSelection(3); break;
            case 5:  monthSpinner.setSelection(4); break;
            case 6:  monthSpinner.setSelection(5); break;
            case 7:  monthSpinner.setSelection(6); break;
            case 8:  monthSpinner.setSelection(7); break;
            case 9:  monthSpinner.setSelection(8); break;
            case 10: monthSpinner.setSelection(9); break;
            case 11: monthSpinner.setSelection(10); break;
            case 12: monthSpinner.setSelection(11); break;
        }

        // Positions 0 to 9 stand for 2018 to 2027, in the same order as yearLabels; for a year
        // outside that range the spinner keeps its default selection.
        switch (currentYear) {
            case 2018: yearSpinner.setSelection(0); break;
            case 2019: yearSpinner.setSelection(1); break;
            case 2020: yearSpinner.setSelection(2); break;
            case 2021: yearSpinner.setSelection(3); break;
            case 2022: yearSpinner.setSelection(4); break;
            case 2023: yearSpinner.setSelection(5); break;
            case 2024: yearSpinner.setSelection(6); break;
            case 2025: yearSpinner.setSelection(7); break;
            case 2026: yearSpinner.setSelection(8); break;
            case 2027: yearSpinner.setSelection(9); break;
        }

        // Indices 0 to 5 tell the click listener which view fired: back, share, then the week,
        // month, year and all buttons.
        imgBack.setOnClickListener(new AdvancedGraphsClickListener(this, 0));
        imgShare.setOnClickListener(new AdvancedGraphsClickListener(this, 1));
        btnWeek.setOnClickListener(new AdvancedGraphsClickListener(this, 2));
        btnMonth.setOnClickListener(new AdvancedGraphsClickListener(this, 3));
        btnYear.setOnClickListener(new AdvancedGraphsClickListener(this, 4));
        btnAll.setOnClickListener(new AdvancedGraphsClickListener(this, 5));

        // Back presses go to a callback tied to this activity's lifecycle, with index 1 passed in.
        getBackDispatcher().addCallback(this, new BackPressedCallback(this, 1));
    }

    /**
     * Rebuilds every data set on each resume, so records saved elsewhere appear when the user
     * returns. The order is years, then months, then days, then the week, and updateGraph comes
     * last.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Ten fixed labels, one per year slot, in the same order as the year spinner positions.
        yearLabels = new ArrayList<>();
        yearLabels.add("2018"); yearLabels.add("2019"); yearLabels.add("2020");
        yearLabels.add("2021"); yearLabels.add("2022"); yearLabels.add("2023");
        yearLabels.add("2024"); yearLabels.add("2025"); yearLabels.add("2026");
        yearLabels.add("2027");

        // Each query opens a readable database and closes the cursor, the database and the helper
        // before any chart data is built.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.database = dbHelper.getReadableDatabase();
        ArrayList<TrainingRecord> yearRecords = new ArrayList<>();

        // One row per year that has records; years with no rows return nothing and keep their zero
        // slot.
        Cursor y = dbHelper.database.rawQuery(
                "SELECT SUM(SQUATS), SUM(CALORIES), SUM(TIME_MILISEC), YEAR, COUNT(*) FROM main_table WHERE YEAR >= 2018 GROUP BY YEAR",
                null);
        if (y.moveToFirst()) {
            do {
                TrainingRecord rec = new TrainingRecord();
                rec.squats = y.getInt(0); rec.calories = y.getDouble(1);
                rec.durationMillis = y.getDouble(2); rec.year = y.getInt(3); rec.workouts = y.getInt(4);
                yearRecords.add(rec);
            } while (y.moveToNext());
        }
        y.close(); dbHelper.database.close(); dbHelper.close();

        ArrayList<BarEntry> ySquatEntries  = new ArrayList<>();
        ArrayList<Integer>  ySquatRaw      = new ArrayList<>();
        ArrayList<BarEntry> yCalorieEntries = new ArrayList<>();
        ArrayList<Double>   yCalorieRaw    = new ArrayList<>();
        ArrayList<BarEntry> yTimeEntries   = new ArrayList<>();
        ArrayList<Double>   yTimeRaw       = new ArrayList<>();
        ArrayList<Integer>  yCountRaw      = new ArrayList<>();

        // Pre-filling ten zero slots gives every year a bar and lets set() place rows by index.
        for (int i = 0; i < 10; i++) {
            ySquatRaw.add(0); yCalorieRaw.add(0.0);
            yTimeRaw.add(0.0); yCountRaw.add(0);
        }

        int validYears = 0;
        // A row for 2021 goes to slot 3 (2021 - 2018). validYears ends as the number of years
        // returned.
        for (int i = 0; i < yearRecords.size(); i++) {
            TrainingRecord rec = yearRecords.get(i);
            // Milliseconds become minutes; 90000 ms gives 1.5.
            double timeMin = rec.durationMillis / 60000.0;
            ySquatRaw.set(rec.year - 2018, rec.squats);
            yCalorieRaw.set(rec.year - 2018, rec.calories);
            yTimeRaw.set(rec.year - 2018, timeMin);
            yCountRaw.set(rec.year - 2018, rec.workouts);
            validYears++;
        }
        // At least 1, so the averages below never divide by zero when no rows come back.
        if (validYears < 1) validYears = 1;
        // Without isStatWithWorkouts the average spreads over all ten year slots, empty ones
        // included.
        if (isStatWithWorkouts == false) validYears = 10;

        totalYearCalories = 0; totalYearTime = 0;
        yearTotalSquats = 0; yearTotalCount = 0;

        // Bar values are rounded to one decimal through a Locale.US string, so the decimal point
        // is always '.' and Float.valueOf can parse it; 123.456 kcal becomes "123.5" and then
        // 123.5f. The totals add the unrounded raw values.
        for (int i = 0; i < 10; i++) {
            ySquatEntries.add(new BarEntry(ySquatRaw.get(i), i));
            yCalorieEntries.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.1f", yCalorieRaw.get(i))), i));
            yTimeEntries.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.1f", yTimeRaw.get(i))), i));
            totalYearCalories += yCalorieRaw.get(i);
            totalYearTime     += yTimeRaw.get(i);
            yearTotalSquats   += ySquatRaw.get(i);
            yearTotalCount    += yCountRaw.get(i);
        }
        // Example: 300 kcal over 2 years with records gives 150 with isStatWithWorkouts set, and
        // 30 (300 / 10) without it.
        yearAvgCalories = totalYearCalories / validYears;
        yearAvgTime     = totalYearTime     / validYears;
        yearAvgSquats   = yearTotalSquats   / (double) validYears;

        // Year bars use 14-point value text; the set goes into a list because BarData is built
        // from a list of data sets.
        BarDataSet ySquatSet = new BarDataSet(ySquatEntries, getResources().getString(R.string.squats));
        ySquatSet.setValueTextSize(14f);
        ySquatSet.setColor(getColor(R.color.statisticsBars));
        ySquatSet.setValueTextColor(getColor(R.color.textColor));
        ySquatSet.setBarSpacePercent(35f);
        yearSquatSets = new ArrayList<>();
        yearSquatSets.add(ySquatSet);

        BarDataSet yCalorieSet = new BarDataSet(yCalorieEntries,
                getResources().getString(R.string.Calories) + ": "
                        + getResources().getString(R.string.kcal));
        yCalorieSet.setValueTextSize(14f);
        yCalorieSet.setColor(getColor(R.color.statisticsBars));
        yCalorieSet.setValueTextColor(getColor(R.color.textColor));
        yCalorieSet.setBarSpacePercent(35f);
        yearCalorieSets = new ArrayList<>();
        yearCalorieSets.add(yCalorieSet);

        BarDataSet yTimeSet = new BarDataSet(yTimeEntries,
                getResources().getString(R.string.Time) + ": "
                        + getResources().getString(R.string.min));
        yTimeSet.setValueTextSize(14f);
        yTimeSet.setColor(getColor(R.color.statisticsBars));
        yTimeSet.setValueTextColor(getColor(R.color.textColor));
        yTimeSet.setBarSpacePercent(35f);
        yearTimeSets = new ArrayList<>();
        yearTimeSets.add(yTimeSet);

        // Both loaders query by currentYear, and loadDayStats also by currentMonth, so they read
        // whatever those fields hold at this point.
        loadMonthStats();
        loadDayStats();

        weekLabels = new ArrayList<>();
        // Label order must follow the slot numbering below, where slot 0 is the first day of the
        // week in the chosen convention.
        if (isMondayFirstDay) {
            LabelUtils.addString(this, R.string.mon, weekLabels);
            LabelUtils.addString(this, R.string.tue, weekLabels);
            LabelUtils.addString(this, R.string.wen, weekLabels);
            LabelUtils.addString(this, R.string.thu, weekLabels);
            LabelUtils.addString(this, R.string.fri, weekLabels);
            LabelUtils.addString(this, R.string.sat, weekLabels);
            LabelUtils.addString(this, R.string.sun, weekLabels);
        } else {
            LabelUtils.addString(this, R.string.sun, weekLabels);
            LabelUtils.addString(this, R.string.mon, weekLabels);
            LabelUtils.addString(this, R.string.tue, weekLabels);
            LabelUtils.addString(this, R.string.wen, weekLabels);
            LabelUtils.addString(this, R.string.thu, weekLabels);
            LabelUtils.addString(this, R.string.fri, weekLabels);
            LabelUtils.addString(this, R.string.sat, weekLabels);
        }

        // todayMs is the current instant, not midnight, so a record dated today gives a day
        // difference of 0 and one dated yesterday gives 1.
        Calendar todayCal = Calendar.getInstance(Locale.GERMANY);
        long todayMs = todayCal.getTimeInMillis();
        int dow = todayCal.get(Calendar.DAY_OF_WEEK);
        // days of the current week up to and including today
        int daysBack = dow == 2 ? 1 : dow == 3 ? 2 : dow == 4 ? 3 : dow == 5 ? 4
                : dow == 6 ? 5 : dow == 7 ? 6 : dow == 1 ? 7 : 1;
        // With Sunday as the first day the week starts one day earlier, so one more day back is
        // covered. Example: a Monday gives 2, for Sunday and Monday; a Sunday starts anew at 1.
        if (!isMondayFirstDay) daysBack = daysBack % 7 + 1;

        // One Calendar is reused and set to midnight of each record's date in turn.
        Calendar recordCal = Calendar.getInstance(Locale.GERMANY);
        ArrayList<TrainingRecord> allRecords = new ArrayList<>();
        ArrayList<Integer> slotIndices = new ArrayList<>();
        DatabaseHelper dbHelper2 = new DatabaseHelper(this);
        ArrayList<TrainingRecord> tmp = dbHelper2.getDailyStats();
        dbHelper2.close();
        // Walks the daily records from the end. If two records land in the same slot, the one
        // nearer the start of the list is written last in the loop below, and its values stay.
        for (int i = tmp.size() - 1; i >= 0; i--) {
            // The record's month is 1-based while Calendar months are 0-based, hence month - 1.
            recordCal.set(tmp.get(i).year, tmp.get(i).month - 1, tmp.get(i).day, 0, 0, 0);
            // Example: on a Wednesday with Monday first, daysBack is 3. A Monday record is about
            // 58 hours old, giving 2 and slot 0; a record dated today gives 0 and slot 2, matching
            // the Wednesday label.
            long daysDiff = (todayMs - recordCal.getTimeInMillis()) / 86400000L;
            if (daysDiff < daysBack) {
                allRecords.add(tmp.get(i));
                slotIndices.add(daysBack - 1 - (int) daysDiff);
            }
        }

        ArrayList<BarEntry> wSquatEntries  = new ArrayList<>();
        ArrayList<Integer>  wSquatRaw      = new ArrayList<>();
        ArrayList<BarEntry> wCalorieEntries = new ArrayList<>();
        ArrayList<Double>   wCalorieRaw    = new ArrayList<>();
        ArrayList<BarEntry> wTimeEntries   = new ArrayList<>();
        ArrayList<Double>   wTimeRaw       = new ArrayList<>();
        ArrayList<Integer>  wCountRaw      = new ArrayList<>();

        // Seven zero slots, one per label, so days without records still draw an empty bar.
        for (int i = 0; i < 7; i++) {
            wSquatRaw.add(0); wCalorieRaw.add(0.0);
            wTimeRaw.add(0.0); wCountRaw.add(0);
        }

        // validYears is reused here to count the days of the current week that have a record.
        validYears = 0;
        for (int i = 0; i < allRecords.size(); i++) {
            // Keeps the slot inside the seven-element lists before it is used as an index.
            if (slotIndices.get(i) < 7) {
                TrainingRecord rec = allRecords.get(i);
                wSquatRaw.set(slotIndices.get(i), rec.squats);
                wCalorieRaw.set(slotIndices.get(i), rec.calories);
                wTimeRaw.set(slotIndices.get(i), rec.durationMillis / 60000.0);
                wCountRaw.set(slotIndices.get(i), rec.workouts);
                validYears++;
            }
        }
        if (validYears < 1) validYears = 1;

        totalWeekCalories = 0; totalWeekTime = 0;
        weekTotalSquats = 0; weekTotalCount = 0;

        // The week average divides by 7 unless the setting below replaces the divisor.
        int wDivisor = 7;
        for (int i = 0; i < 7; i++) {
            // The squat count becomes a float by way of its decimal string; whole numbers convert
            // exactly.
            wSquatEntries.add(new BarEntry(Float.valueOf("" + wSquatRaw.get(i)), i));
            wCalorieEntries.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.1f", wCalorieRaw.get(i))), i));
            wTimeEntries.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.1f", wTimeRaw.get(i))), i));
            totalWeekCalories += wCalorieRaw.get(i);
            totalWeekTime     += wTimeRaw.get(i);
            weekTotalSquats   += wSquatRaw.get(i);
            weekTotalCount    += wCountRaw.get(i);
        }
        // Example: 150 squats over 3 trained days averages 50 with isStatWithWorkouts set, and
        // about 21.4 (150 / 7) without it.
        if (isStatWithWorkouts) wDivisor = validYears;

        weekAvgCalories = totalWeekCalories / wDivisor;
        weekAvgTime     = totalWeekTime     / wDivisor;
        weekAvgSquats   = weekTotalSquats   / (double) wDivisor;

        BarDataSet wSquatSet = new BarDataSet(wSquatEntries, getResources().getString(R.string.squats));
        // Week bars get the largest value text, 20 points, since only seven bars share the width.
        wSquatSet.setValueTextSize(20f);
        wSquatSet.setColor(getColor(R.color.statisticsBars));
        wSquatSet.setValueTextColor(getColor(R.color.textColor));
        wSquatSet.setBarSpacePercent(35f);
        weekSquatSets = new ArrayList<>();
        weekSquatSets.add(wSquatSet);

        BarDataSet wCalorieSet = new BarDataSet(wCalorieEntries,
                getResources().getString(R.string.Calories) + ": "
                        + getResources().getString(R.string.kcal));
        wCalorieSet.setValueTextSize(20f);
        wCalorieSet.setColor(getColor(R.color.statisticsBars));
        wCalorieSet.setValueTextColor(getColor(R.color.textColor));
        wCalorieSet.setBarSpacePercent(35f);
        weekCalorieSets = new ArrayList<>();
        weekCalorieSets.add(wCalorieSet);

        BarDataSet wTimeSet = new BarDataSet(wTimeEntries,
                getResources().getString(R.string.Time) + ": "
                        + getResources().getString(R.string.min));
        wTimeSet.setValueTextSize(20f);
        wTimeSet.setColor(getColor(R.color.statisticsBars));
        wTimeSet.setValueTextColor(getColor(R.color.textColor));
        wTimeSet.setBarSpacePercent(35f);
        weekTimeSets = new ArrayList<>();
        weekTimeSets.add(wTimeSet);

        // updateGraph reads the week, month, day and year sets, so all of them must be built
        // before this call.
        updateGraph();
    }

    /**
     * Does no database work; it only picks among the prepared sets and fields, so it can run again
     * whenever statType or period changes.
     */
    public final void updateGraph() {
        // A statType outside 1 to 3 leaves the title as it was.
        if (statType == 1) {
            titleView.setText(getResources().getString(R.string.Calories)
                    + ": " + getResources().getString(R.string.kcal));
        } else if (statType == 3) {
            titleView.setText(getResources().getString(R.string.Time)
                    + ": " + getResources().getString(R.string.min));
        } else if (statType == 2) {
            titleView.setText(getResources().getString(R.string.squats));
        }

        totalLabelView.setText(getResources().getString(R.string.Total) + ": ");
        avgLabelView.setText(getResources().getString(R.string.Average) + ": ");

        // period 1 is the current week, 2 the days of the selected month, 3 the months of the
        // year, and 4 all years.
        if (period == 1) {
            if (statType == 1) {
                chartData = new BarData(weekLabels, weekCalorieSets);
                // "%,.2f" uses the default locale for grouping and the decimal mark; in a US
                // locale 1234.5 becomes "1,234.50".
                totalValueView.setText(String.format("%,.2f", totalWeekCalories)
                        + " " + getResources().getString(R.string.kcal));
                avgValueView.setText(String.format("%,.2f", weekAvgCalories)
                        + " " + getResources().getString(R.string.kcal));
            } else if (statType == 2) {
                chartData = new BarData(weekLabels, weekSquatSets);
                // The squat total is shown as a plain integer; the average below has one decimal,
                // so 21.43 shows as "21.4".
                totalValueView.setText("" + weekTotalSquats);
                avgValueView.setText(String.format("%,.1f", weekAvgSquats));
            } else if (statType == 3) {
                chartData = new BarData(weekLabels, weekTimeSets);
                // Time totals are in minutes, and TimeFormatter.formatMinutes turns them into
                // display text.
                totalValueView.setText(TimeFormatter.formatMinutes(totalWeekTime));
                avgValueView.setText(TimeFormatter.formatMinutes(weekAvgTime));
            }
        } else if (period == 2) {
            if (statType == 1) {
                chartData = new BarData(dayLabels, dayCalorieSets);
                totalValueView.setText(String.format("%,.2f", totalDayCalories)
                        + " " + getResources().getString(R.string.kcal));
                avgValueView.setText(String.format("%,.2f", dayAvgCalories)
                        + " " + getResources().getString(R.string.kcal));
            } else if (statType == 2) {
                chartData = new BarData(dayLabels, daySquatSets);
                totalValueView.setText("" + dayTotalSquats);
                avgValueView.setText(String.format("%,.1f", dayAvgSquats));
            } else if (statType == 3) {
                chartData = new BarData(dayLabels, dayTimeSets);
                totalValueView.setText(TimeFormatter.formatMinutes(totalDayTime));
                avgValueView.setText(TimeFormatter.formatMinutes(dayAvgTime));
            }
        } else if (period == 3) {
            if (statType == 1) {
                chartData = new BarData(monthLabels, monthCalorieSets);
                totalValueView.setText(String.format("%,.2f", totalMonthCalories)
                        + " " + getResources().getString(R.string.kcal));
                avgValueView.setText(String.format("%,.2f", monthAvgCalories)
                        + " " + getResources().getString(R.string.kcal));
            } else if (statType == 2) {
                chartData = new BarData(monthLabels, monthSquatSets);
                totalValueView.setText("" + monthTotalSquats);
                avgValueView.setText(String.format("%,.1f", monthAvgSquats));
            } else if (statType == 3) {
                chartData = new BarData(monthLabels, monthTimeSets);
                totalValueView.setText(TimeFormatter.formatMinutes(totalMonthTime));
                avgValueView.setText(TimeFormatter.formatMinutes(monthAvgTime));
            }
        } else if (period == 4) {
            if (statType == 1) {
                chartData = new BarData(yearLabels, yearCalorieSets);
                totalValueView.setText(String.format("%,.2f", totalYearCalories)
                        + " " + getResources().getString(R.string.kcal));
                avgValueView.setText(String.format("%,.2f", yearAvgCalories)
                        + " " + getResources().getString(R.string.kcal));
            } else if (statType == 2) {
                chartData = new BarData(yearLabels, yearSquatSets);
                totalValueView.setText("" + yearTotalSquats);
                avgValueView.setText(String.format("%,.1f", yearAvgSquats));
            } else if (statType == 3) {
                chartData = new BarData(yearLabels, yearTimeSets);
                totalValueView.setText(TimeFormatter.formatMinutes(totalYearTime));
                avgValueView.setText(TimeFormatter.formatMinutes(yearAvgTime));
            }
        }

        // The spinners are shown or hidden by width alone; a width of 0 hides a spinner but keeps
        // it in the layout.
        ViewGroup.LayoutParams yearParams  = yearSpinner.getLayoutParams();
        ViewGroup.LayoutParams monthParams = monthSpinner.getLayoutParams();

        // The days view needs both year and month, the months view only the year, and the week and
        // all-years views need neither.
        if (period == 2) {
            yearParams.width  = ViewGroup.LayoutParams.WRAP_CONTENT;
            monthParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (period == 3) {
            yearParams.width  = ViewGroup.LayoutParams.WRAP_CONTENT;
            monthParams.width = 0;
        } else {
            yearParams.width  = 0;
            monthParams.width = 0;
        }
        yearSpinner.setLayoutParams(yearParams);
        monthSpinner.setLayoutParams(monthParams);

        // The settings are applied again on every call. Touch, drag, zoom and scaling are all off,
        // so the chart only displays.
        chart.getAxisLeft().setAxisMinValue(0);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(false);
        chart.setData(chartData);
        chart.setDrawBarShadow(false);
        chart.setDescription("");
        chart.setClickable(false);
        // MPAndroidChart draws value labels only while the visible entries do not exceed this
        // count; at most 31 bars are shown, so labels always appear.
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(false);
        chart.setDrawGridBackground(false);
        // The 1200 ms animation on both axes runs again on every update.
        chart.animateXY(1200, 1200);
        chart.getAxisRight().setDrawLabels(false);
        // Forces a redraw so the new data and settings take effect at once.
        chart.invalidate();
    }

    /**
     * Builds the 31-slot day series, total and averages for the month in currentMonth of
     * currentYear, for the period 2 view.
     */
    public final void loadDayStats() {
        // Always 31 labels and bars, even for shorter months; empty days stay zero.
        dayLabels = new ArrayList<>();
        dayLabels.add("1");  dayLabels.add("2");  dayLabels.add("3");
        dayLabels.add("4");  dayLabels.add("5");  dayLabels.add("6");
        dayLabels.add("7");  dayLabels.add("8");  dayLabels.add("9");
        dayLabels.add("10"); dayLabels.add("11"); dayLabels.add("12");
        dayLabels.add("13"); dayLabels.add("14"); dayLabels.add("15");
        dayLabels.add("16"); dayLabels.add("17"); dayLabels.add("18");
        dayLabels.add("19"); dayLabels.add("20"); dayLabels.add("21");
        dayLabels.add("22"); dayLabels.add("23"); dayLabels.add("24");
        dayLabels.add("25"); dayLabels.add("26"); dayLabels.add("27");
        dayLabels.add("28"); dayLabels.add("29"); dayLabels.add("30");
        dayLabels.add("31");

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        int query   = currentYear;
        int query1  = currentMonth;
        dbHelper.database = dbHelper.getReadableDatabase();
        ArrayList<TrainingRecord> dayRecords = new ArrayList<>();
        // The year and month are concatenated from the int fields into the SQL text. Only rows
        // with ID above 2 are summed, unlike in the yearly query.
        String query2 = "SELECT SUM(SQUATS), SUM(CALORIES), SUM(TIME_MILISEC), DAY, COUNT(*) FROM main_table WHERE YEAR = "
                + query + " AND MONTH = " + query1 + " AND ID > 2 GROUP BY DAY";

        Cursor cursor = dbHelper.database.rawQuery(query2, null);
        if (cursor.moveToFirst()) {
            do {
                TrainingRecord rec = new TrainingRecord();
                rec.squats = cursor.getInt(0); rec.calories = cursor.getDouble(1);
                rec.durationMillis = cursor.getDouble(2); rec.day = cursor.getInt(3);
                rec.workouts = cursor.getInt(4);
                dayRecords.add(rec);
            } while (cursor.moveToNext());
        }
        cursor.close(); dbHelper.database.close(); dbHelper.close();

        ArrayList<BarEntry> dSquatEntries  = new ArrayList<>();
        ArrayList<Integer>  dSquatRaw      = new ArrayList<>();
        ArrayList<BarEntry> dCalorieEntries = new ArrayList<>();
        ArrayList<Double>   dCalorieRaw    = new ArrayList<>();
        ArrayList<BarEntry> dTimeEntries   = new ArrayList<>();
        ArrayList<Double>   dTimeRaw       = new ArrayList<>();
        ArrayList<Integer>  dCountRaw      = new ArrayList<>();

        // maxDays sets no bar count; it is only the average divisor when isStatWithWorkouts is
        // off.
        int maxDays = 31;
        if (query1 == 2) {
            // A year divisible by 4 gets a 29-day February: 2024 gives 29, 2023 gives 28.
            maxDays = (query % 4 == 0) ? 29 : 28;
        } else if (query1 == 4 || query1 == 6 || query1 == 9 || query1 == 11) {
            maxDays = 30;
        }

        // Thirty-one zero slots so set() can place each day by index.
        for (int i = 0; i < 31; i++) {
            dSquatRaw.add(0); dCalorieRaw.add(0.0);
            dTimeRaw.add(0.0); dCountRaw.add(0);
        }

        int validYears = 0;
        // Day 1 goes to slot 0. validYears counts the days that have records.
        for (int i = 0; i < dayRecords.size(); i++) {
            TrainingRecord rec = dayRecords.get(i);
            double timeMin = rec.durationMillis / 60000.0;
            dSquatRaw.set(rec.day - 1, rec.squats);
            dCalorieRaw.set(rec.day - 1, rec.calories);
            dTimeRaw.set(rec.day - 1, timeMin);
            dCountRaw.set(rec.day - 1, rec.workouts);
            validYears++;
        }
        if (validYears < 1) validYears = 1;

        totalDayCalories = 0; totalDayTime = 0;
        dayTotalSquats = 0; dayTotalCount = 0;

        for (int i = 0; i < 31; i++) {
            dSquatEntries.add(new BarEntry(dSquatRaw.get(i), i));
            dCalorieEntries.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.1f", dCalorieRaw.get(i))), i));
            dTimeEntries.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.1f", dTimeRaw.get(i))), i));
            totalDayCalories += dCalorieRaw.get(i);
            totalDayTime     += dTimeRaw.get(i);
            dayTotalSquats   += dSquatRaw.get(i);
            dayTotalCount    += dCountRaw.get(i);
        }
        // Example: 300 squats in April average 10 (300 / 30) without isStatWithWorkouts, or 60
        // when those squats fell on 5 days and it is set.
        if (isStatWithWorkouts == false) validYears = maxDays;

        dayAvgCalories = totalDayCalories / validYears;
        dayAvgTime     = totalDayTime     / validYears;
        dayAvgSquats   = dayTotalSquats   / (double) validYears;

        BarDataSet dSquatSet = new BarDataSet(dSquatEntries, getResources().getString(R.string.squats));
        dSquatSet.setColor(getColor(R.color.statisticsBars));
        dSquatSet.setValueTextColor(getColor(R.color.textColor));
        // Small 8-point value text, so 31 value labels fit above the bars.
        dSquatSet.setValueTextSize(8f);
        dSquatSet.setBarSpacePercent(35f);
        daySquatSets = new ArrayList<>();
        daySquatSets.add(dSquatSet);

        BarDataSet dCalorieSet = new BarDataSet(dCalorieEntries,
                getResources().getString(R.string.Calories) + ": "
                        + getResources().getString(R.string.kcal));
        dCalorieSet.setColor(getColor(R.color.statisticsBars));
        dCalorieSet.setValueTextColor(getColor(R.color.textColor));
        dCalorieSet.setValueTextSize(8f);
        dCalorieSet.setBarSpacePercent(35f);
        dayCalorieSets = new ArrayList<>();
        dayCalorieSets.add(dCalorieSet);

        BarDataSet dTimeSet = new BarDataSet(dTimeEntries,
                getResources().getString(R.string.Time) + ": "
                        + getResources().getString(R.string.min));
        dTimeSet.setValueTextSize(8f);
        dTimeSet.setColor(getColor(R.color.statisticsBars));
        dTimeSet.setValueTextColor(getColor(R.color.textColor));
        dTimeSet.setBarSpacePercent(35f);
        dayTimeSets = new ArrayList<>();
        dayTimeSets.add(dTimeSet);
    }

    /**
     * Builds the 12-slot month series, total and averages for currentYear, for the period 3 view.
     */
    public final void loadMonthStats() {
        monthLabels = new ArrayList<>();
        LabelUtils.addString(this, R.string.jan, monthLabels);
        LabelUtils.addString(this, R.string.feb, monthLabels);
        LabelUtils.addString(this, R.string.mar, monthLabels);
        LabelUtils.addString(this, R.string.apr, monthLabels);
        LabelUtils.addString(this, R.string.may, monthLabels);
        LabelUtils.addString(this, R.string.jun, monthLabels);
        LabelUtils.addString(this, R.string.jul, monthLabels);
        LabelUtils.addString(this, R.string.aug, monthLabels);
        LabelUtils.addString(this, R.string.sep, monthLabels);
        LabelUtils.addString(this, R.string.oct, monthLabels);
        LabelUtils.addString(this, R.string.nov, monthLabels);
        // December is added straight from resources rather than through LabelUtils.
        monthLabels.add(getResources().getString(R.string.dec));

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        int query   = currentYear;
        dbHelper.database = dbHelper.getReadableDatabase();
        ArrayList<TrainingRecord> monthRecords = new ArrayList<>();
        // Only rows with ID above 2 are summed, as in loadDayStats.
        String query2 = "SELECT SUM(SQUATS), SUM(CALORIES), SUM(TIME_MILISEC), MONTH, COUNT(*) FROM main_table WHERE YEAR = "
                + query + " AND ID > 2 GROUP BY MONTH";

        Cursor cursor = dbHelper.database.rawQuery(query2, null);
        if (cursor.moveToFirst()) {
            do {
                TrainingRecord rec = new TrainingRecord();
                rec.squats = cursor.getInt(0); rec.calories = cursor.getDouble(1);
                rec.durationMillis = cursor.getDouble(2); rec.month = cursor.getInt(3);
                rec.workouts = cursor.getInt(4);
                monthRecords.add(rec);
            } while (cursor.moveToNext());
        }
        cursor.close(); dbHelper.database.close(); dbHelper.close();

        ArrayList<BarEntry> mSquatEntries  = new ArrayList<>();
        ArrayList<Integer>  mSquatRaw      = new ArrayList<>();
        ArrayList<BarEntry> mCalorieEntries = new ArrayList<>();
        ArrayList<Double>   mCalorieRaw    = new ArrayList<>();
        ArrayList<BarEntry> mTimeEntries   = new ArrayList<>();
        ArrayList<Double>   mTimeRaw       = new ArrayList<>();
        ArrayList<Integer>  mCountRaw      = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            mSquatRaw.add(0); mCalorieRaw.add(0.0);
            mTimeRaw.add(0.0); mCountRaw.add(0);
        }

        int validYears = 0;
        for (int i = 0; i < monthRecords.size(); i++) {
            TrainingRecord rec = monthRecords.get(i);
            double timeMin = rec.durationMillis / 60000.0;
            // Month 1 goes to slot 0; validYears counts the months that have records.
            mSquatRaw.set(rec.month - 1, rec.squats);
            mCalorieRaw.set(rec.month - 1, rec.calories);
            mTimeRaw.set(rec.month - 1, timeMin);
            mCountRaw.set(rec.month - 1, rec.workouts);
            validYears++;
        }
        if (validYears < 1) validYears = 1;

        totalMonthCalories = 0; totalMonthTime = 0;
        monthTotalSquats = 0; monthTotalCount = 0;

        for (int i = 0; i < 12; i++) {
            mSquatEntries.add(new BarEntry(mSquatRaw.get(i), i));
            // Calories and minutes are not rounded to one decimal here, as they are in the other
            // series; the double's string is parsed to a float.
            mCalorieEntries.add(new BarEntry(Float.valueOf("" + mCalorieRaw.get(i)), i));
            mTimeEntries.add(new BarEntry(Float.valueOf("" + mTimeRaw.get(i)), i));
            totalMonthCalories += mCalorieRaw.get(i);
            totalMonthTime     += mTimeRaw.get(i);
            monthTotalSquats   += mSquatRaw.get(i);
            monthTotalCount    += mCountRaw.get(i);
        }
        // Example: 600 kcal over 2 trained months averages 300 with isStatWithWorkouts set, and 50
        // (600 / 12) without it.
        int mDivisor = 12;
        if (isStatWithWorkouts == true) {
            mDivisor = validYears;
        }

        monthAvgCalories = totalMonthCalories / mDivisor;
        monthAvgTime     = totalMonthTime     / mDivisor;
        monthAvgSquats   = monthTotalSquats   / (double) mDivisor;

        BarDataSet mSquatSet = new BarDataSet(mSquatEntries, getResources().getString(R.string.squats));
        // Month bars use 14-point value text, the same as the year bars.
        mSquatSet.setValueTextSize(14f);
        mSquatSet.setColor(getColor(R.color.statisticsBars));
        mSquatSet.setValueTextColor(getColor(R.color.textColor));
        mSquatSet.setBarSpacePercent(35f);
        monthSquatSets = new ArrayList<>();
        monthSquatSets.add(mSquatSet);

        BarDataSet mCalorieSet = new BarDataSet(mCalorieEntries,
                getResources().getString(R.string.Calories) + ": "
                        + getResources().getString(R.string.kcal));
        mCalorieSet.setValueTextSize(14f);
        mCalorieSet.setColor(getColor(R.color.statisticsBars));
        mCalorieSet.setValueTextColor(getColor(R.color.textColor));
        mCalorieSet.setBarSpacePercent(35f);
        monthCalorieSets = new ArrayList<>();
        monthCalorieSets.add(mCalorieSet);

        BarDataSet mTimeSet = new BarDataSet(mTimeEntries,
                getResources().getString(R.string.Time) + ": "
                        + getResources().getString(R.string.min));
        mTimeSet.setValueTextSize(14f);
        mTimeSet.setColor(getColor(R.color.statisticsBars));
        mTimeSet.setValueTextColor(getColor(R.color.textColor));
        mTimeSet.setBarSpacePercent(35f);
        monthTimeSets = new ArrayList<>();
        monthTimeSets.add(mTimeSet);
    }
}
