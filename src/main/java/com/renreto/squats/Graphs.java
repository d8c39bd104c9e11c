/*
 * Shows the current week's squats, calories and minutes as a bar chart with a total, a daily best
 * and an average for the selected metric. onResume reads the week-start and averaging settings,
 * pulls the daily stats from the database, keeps the records that fall in the current week and
 * places each on a weekday index from 0 to 6. From these it builds one chart dataset per metric
 * and fills the total, best and average fields for all three. updateGraph then shows whichever
 * metric statType selects, so the tab listeners can switch views without reading the database
 * again. The chart axes are set up once in onCreate, and the data is rebuilt on every resume.
 */
package com.renreto.squats;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.cache.DatabaseHelper;
import app.cache.GraphTabClickListener;
import app.cache.GraphsNavListener;
import app.cache.TrainingRecord;

public class Graphs extends BaseActivity {
    // Layout-Elemente
    public TextView tvTotal;
    public TextView tvBest;
    public TextView tvAverage;
    public TextView tvTotalTitle;
    public BarChart chart;
    public SharedPreferences prefs;
    /**
     * The seven weekday labels in display order, rebuilt on each resume from the week-start
     * setting.
     */
    public ArrayList<String> xVals;
    /**
     * Each of these lists holds one styled dataset; updateGraph hands one of them to the chart.
     */
    public ArrayList<BarDataSet> datasetsSquats;
    public ArrayList<BarDataSet> datasetsCalories;
    public ArrayList<BarDataSet> datasetsDuration;
    public BarData data;
    /**
     * Selects the metric that updateGraph shows: 1 is calories, 2 is squats, 3 is minutes.
     */
    public int statType = 1;
    public boolean isMondayFirst = true;
    /**
     * When true, averages divide by the number of workout records in the week; otherwise they
     * divide by 7.
     */
    public boolean isWithWorkouts = false;
    public double averageCalories;
    public double totalCalories;
    public double bestCalories;
    public double averageSquats;
    public double totalSquats;
    public double bestSquats;
    public double totalDuration;
    public double averageDuration;
    public double bestDuration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphs);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.relLayFirst));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        // The same preferences file that NotifyService reads its reminder settings from.
        prefs = getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);

        // Layout-Elemente
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ImageView ivShare = (ImageView) findViewById(R.id.ivShare);
        tvTitle.setText(getResources().getText(R.string.Statistics));
        ivShare.setVisibility(View.GONE);
        ivBack.setOnClickListener(new GraphsNavListener(this,0));
        Button btnCalories = (Button) findViewById(R.id.btnCalories);
        Button btnSquats = (Button) findViewById(R.id.btnSquats);
        Button btnDuration = (Button) findViewById(R.id.btnDuration);
        Button btnAdvanced = (Button) findViewById(R.id.btnAdvanced);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvBest = (TextView) findViewById(R.id.tvBest);
        tvAverage = (TextView) findViewById(R.id.tvAvg);
        tvTotalTitle = (TextView) findViewById(R.id.tvTotalTitle);

        // Konfiguration der Grafik
        chart = (BarChart) findViewById(R.id.chart);
        // Both Y axes are disabled, so only the weekday labels below the bars and the value text
        // on the bars are drawn.
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12);
        xAxis.setTextColor(getColor(R.color.textColor));
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        btnAdvanced.setOnClickListener(new GraphsNavListener(this,1));
        // Anzuzeigende Daten Calories/Repetitions/Time
        btnCalories.setOnClickListener(new GraphTabClickListener(this, btnCalories, btnDuration, btnSquats, 0));
        btnDuration.setOnClickListener(new GraphTabClickListener(this, btnCalories, btnDuration, btnSquats, 1));
        btnSquats.setOnClickListener(new GraphTabClickListener(this, btnCalories, btnDuration, btnSquats, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Einstellungen auslesen
        isMondayFirst = prefs.getBoolean("isMondayFirstDay", true);
        isWithWorkouts = prefs.getBoolean("isStatWithWorkouts", false);
        // Wenn der Benutzer in den Einstellungen Montag als ersten Tag ausgewählt hat
        xVals = new ArrayList<String>();
        if (isMondayFirst) {
            xVals.add(getResources().getString(R.string.mon));
            xVals.add(getResources().getString(R.string.tue));
            xVals.add(getResources().getString(R.string.wen));
            xVals.add(getResources().getString(R.string.thu));
            xVals.add(getResources().getString(R.string.fri));
            xVals.add(getResources().getString(R.string.sat));
            xVals.add(getResources().getString(R.string.sun));
        } else { // Wenn der Benutzer in den Einstellungen Sonntag als ersten Tag ausgewählt hat
            xVals.add(getResources().getString(R.string.sun));
            xVals.add(getResources().getString(R.string.mon));
            xVals.add(getResources().getString(R.string.tue));
            xVals.add(getResources().getString(R.string.wen));
            xVals.add(getResources().getString(R.string.thu));
            xVals.add(getResources().getString(R.string.fri));
            xVals.add(getResources().getString(R.string.sat));
        }

        // Das jeweils aktuelle Datum erhalten
        Calendar today = Calendar.getInstance(Locale.GERMANY);
        // The current moment, not midnight; the day differences below are measured from here.
        long milli = today.getTimeInMillis();
        // Converts Calendar's Sunday-first numbering into a Monday-first position from 1 to 7,
        // which is also the number of days of this week so far, today included; Wednesday gives 3.
        int i = today.get(Calendar.DAY_OF_WEEK);
        if (i == Calendar.MONDAY) {
            i = 1;
        } else if (i == Calendar.TUESDAY) {
            i = 2;
        } else if (i == Calendar.WEDNESDAY) {
            i = 3;
        } else if (i == Calendar.THURSDAY) {
            i = 4;
        } else if (i == Calendar.FRIDAY) {
            i = 5;
        } else if (i == Calendar.SATURDAY) {
            i = 6;
        } else if (i == Calendar.SUNDAY) {
            i = 7;
        }else {
            i = 1;
        }
        // With Sunday first, every weekday moves one place to the right, so Monday gives 2
        // (Sunday, Monday), and Sunday itself gives 1.
        if (!isMondayFirst) {
            i = i % 7 + 1;
        }
        // Daten für die Woche (Montag-Sonntag)
        Calendar date = Calendar.getInstance(Locale.GERMANY);
        ArrayList<TrainingRecord> valid = new ArrayList<TrainingRecord>();
        ArrayList<Integer> dayOfWeek = new ArrayList<Integer>();
        // Datenbank
        DatabaseHelper db = new DatabaseHelper(Graphs.this);
        ArrayList<TrainingRecord> statsD = db.getDailyStats();
        db.close();
        // Die Daten einlesen
        for (int ctrd = statsD.size() - 1; ctrd >= 0; ctrd--) {
            //Auslesen des Datums
            date.set(statsD.get(ctrd).year, statsD.get(ctrd).month - 1, statsD.get(ctrd).day, 0, 0, 0);
            long an = date.getTimeInMillis();
            long delta = milli - an;
            // Whole days between now and that midnight; integer division drops the remainder, so
            // today gives 0, and yesterday at 15:00 now gives 39 hours, which is 1.
            an = delta / (1000 * 60 * 60 * 24);

            // Wenn in dieser Woche trainiert wurde, Ergebnisse in einer Liste speichern
            if (an < i) {
                valid.add(statsD.get(ctrd));
                dayOfWeek.add(i - 1 - (int) an);
            }
        }
        // Ergebisse von Montag-Sonntag in der Liste
        ArrayList<BarEntry> entriesSquats = new ArrayList<BarEntry>();
        ArrayList<Integer> dailySquats = new ArrayList<Integer>();
        ArrayList<BarEntry> entriesCalories = new ArrayList<BarEntry>();
        ArrayList<Double> dailyCalories = new ArrayList<Double>();
        ArrayList<BarEntry> entriesDuration = new ArrayList<BarEntry>();
        ArrayList<Double> dailyDuration = new ArrayList<Double>();
        // Every weekday starts at zero, so days without a workout plot as an empty bar.
        for (int ctr = 0; ctr < 7; ctr++) {
            dailySquats.add(0);
            dailyCalories.add(Double.valueOf((double) 0));
            dailyDuration.add(Double.valueOf((double) 0));
        }

        int workoutDays = 0;
        // Die Ergebnisse den Wochentagen zuordnen
        for (int ctr2 = 0; ctr2 < valid.size(); ctr2++) {
            if (dayOfWeek.get(ctr2).intValue() < 7) {
                dailySquats.set(dayOfWeek.get(ctr2).intValue(), valid.get(ctr2).squats);
                dailyCalories.set(dayOfWeek.get(ctr2).intValue(), valid.get(ctr2).calories);
                // Milliseconds become fractional minutes; 90,000 ms gives 1.5.
                dailyDuration.set(dayOfWeek.get(ctr2).intValue(), (valid.get(ctr2).durationMillis / 60000));
                workoutDays += 1;
            }
        }
        // Die Ergebnisse in das Diagramm eintragen
        for (int ctr3 = 0; ctr3 < 7; ctr3++) {
            // Values pass through strings as the chart's float type. Calories and minutes are
            // rounded to one decimal with Locale.US so the text always has a dot that
            // Float.valueOf can parse; 12.345 becomes 12.3. The second argument is the bar's x
            // index.
            entriesSquats.add(new BarEntry(Float.valueOf(dailySquats.get(ctr3) + ""), ctr3));
            entriesCalories.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.1f", dailyCalories.get(ctr3))), ctr3));
            entriesDuration.add(new BarEntry(Float.valueOf(String.format(Locale.US, "%.1f", dailyDuration.get(ctr3))), ctr3));
        }

        // Durchschnittswerte
        int daysForAverage = workoutDays;
        if (daysForAverage < 1) {
            daysForAverage = 1;
        }
        if (!isWithWorkouts) {
            daysForAverage = 7;
        }
        // The three datasets share one style and differ only in their entries and labels.
        BarDataSet set1Squats = new BarDataSet(entriesSquats, getResources().getString(R.string.squats));
        set1Squats.setValueTextSize(20);
        set1Squats.setColor(getColor(R.color.statisticsBars));
        set1Squats.setValueTextColor(getColor(R.color.textColor));
        set1Squats.setBarSpacePercent(35f);
        datasetsSquats = new ArrayList<BarDataSet>();
        datasetsSquats.add(set1Squats);
        BarDataSet set1Calories = new BarDataSet(entriesCalories, getResources().getString(R.string.Calories) + ": " + getResources().getString(R.string.kcal));
        set1Calories.setValueTextSize(20);
        set1Calories.setColor(getColor(R.color.statisticsBars));
        set1Calories.setValueTextColor(getColor(R.color.textColor));
        set1Calories.setBarSpacePercent(35f);
        datasetsCalories = new ArrayList<BarDataSet>();
        datasetsCalories.add(set1Calories);
        BarDataSet set1Duration = new BarDataSet(entriesDuration, getResources().getString(R.string.Time) + ": " + getResources().getString(R.string.min));
        set1Duration.setValueTextSize(20);
        set1Duration.setColor(getColor(R.color.statisticsBars));
        set1Duration.setValueTextColor(getColor(R.color.textColor));
        set1Duration.setBarSpacePercent(35f);
        datasetsDuration = new ArrayList<BarDataSet>();
        datasetsDuration.add(set1Duration);
        // Summe
        totalCalories = dailyCalories.get(0) + dailyCalories.get(1) + dailyCalories.get(2) + dailyCalories.get(3) + dailyCalories.get(4)
                + dailyCalories.get(5) + dailyCalories.get(6);
        averageCalories = totalCalories / daysForAverage;
        // Tagesrekord
        bestCalories = dailyCalories.get(0);
        if (dailyCalories.get(1) > bestCalories) {
            bestCalories = dailyCalories.get(1);
        }
        if (dailyCalories.get(2) > bestCalories) {
            bestCalories = dailyCalories.get(2);
        }
        if (dailyCalories.get(3) > bestCalories) {
            bestCalories = dailyCalories.get(3);
        }
        if (dailyCalories.get(4) > bestCalories) {
            bestCalories = dailyCalories.get(4);
        }
        if (dailyCalories.get(5) > bestCalories) {
            bestCalories = dailyCalories.get(5);
        }
        if (dailyCalories.get(6) > bestCalories) {
            bestCalories = dailyCalories.get(6);
        }
        // Wiederholungen
        // Summe
        totalSquats = (double) dailySquats.get(0) + (double) dailySquats.get(1) + (double) dailySquats.get(2) + (double) dailySquats.get(3)
                + (double) dailySquats.get(4) + (double) dailySquats.get(5) + (double) dailySquats.get(6);
        averageSquats = totalSquats / daysForAverage;
        // Tagesrekord
        bestSquats = Integer.valueOf(dailySquats.get(0));
        if (Integer.valueOf(dailySquats.get(1)) > bestSquats) {
            bestSquats = Integer.valueOf(dailySquats.get(1));
        }
        if (Integer.valueOf(dailySquats.get(2)) > bestSquats) {
            bestSquats = Integer.valueOf(dailySquats.get(2));
        }
        if (Integer.valueOf(dailySquats.get(3)) > bestSquats) {
            bestSquats = Integer.valueOf(dailySquats.get(3));
        }
        if (Integer.valueOf(dailySquats.get(4)) > bestSquats) {
            bestSquats = Integer.valueOf(dailySquats.get(4));
        }
        if (Integer.valueOf(dailySquats.get(5)) > bestSquats) {
            bestSquats = Integer.valueOf(dailySquats.get(5));
        }
        if (Integer.valueOf(dailySquats.get(6)) > bestSquats) {
            bestSquats = Integer.valueOf(dailySquats.get(6));
        }
        // Trainingszeiten
        // Summe
        totalDuration = Double.valueOf(dailyDuration.get(0)) + Double.valueOf(dailyDuration.get(1)) + Double.valueOf(dailyDuration.get(2)) + Double.valueOf(dailyDuration.get(3))
                + Double.valueOf(dailyDuration.get(4)) + Double.valueOf(dailyDuration.get(5)) + Double.valueOf(dailyDuration.get(6));
        // The same seven-day divisor as for the other two metrics, so all averages agree with the
        // setting.
        averageDuration = totalDuration / daysForAverage;
        // Tagesrekord
        bestDuration = dailyDuration.get(0);
        if (dailyDuration.get(1) > bestDuration) {
            bestDuration = dailyDuration.get(1);
        }
        if (dailyDuration.get(2) > bestDuration) {
            bestDuration = dailyDuration.get(2);
        }
        if (dailyDuration.get(3) > bestDuration) {
            bestDuration = dailyDuration.get(3);
        }
        if (dailyDuration.get(4) > bestDuration) {
            bestDuration = dailyDuration.get(4);
        }
        if (dailyDuration.get(5) > bestDuration) {
            bestDuration = dailyDuration.get(5);
        }
        if (dailyDuration.get(6) > bestDuration) {
            bestDuration = dailyDuration.get(6);
        }
        // All three metrics are computed before drawing, so switching the metric only needs
        // updateGraph.
        updateGraph();
    }

    /**
     * Writes the selected metric's numbers and chart. A statType outside 1 to 3 leaves the texts and
     * data as they were.
     */
    public final void updateGraph() {
        // TextViews mit den Daten füllen und auf den Nachkommabereich runden.
        if (statType == 1) {
            // The plain one-decimal texts set after these are what remain on screen; 1234.56 shows
            // as 1234.6.
            tvTotal.setText(String.format("%,.1f", totalCalories));
            tvBest.setText(String.format("%,.1f", bestCalories));
            tvAverage.setText(String.format("%,.1f", averageCalories));
            tvTotal.setText(String.format("%.1f", totalCalories));
            tvBest.setText(String.format("%.1f", bestCalories));
            tvAverage.setText(String.format("%.1f", averageCalories));
            tvTotalTitle.setText(getResources().getString(R.string.Total) + " " + getResources().getString(R.string.Calories));
        } else if (statType == 3) {
            tvTotal.setText(String.format("%,.1f", totalDuration));
            tvBest.setText(String.format("%,.1f", bestDuration));
            tvAverage.setText(String.format("%,.1f", averageDuration));
            tvTotal.setText(String.format("%.1f", totalDuration));
            tvBest.setText(String.format("%.1f", bestDuration));
            tvAverage.setText(String.format("%.1f", averageDuration));
            tvTotalTitle.setText(getResources().getString(R.string.Total) + " " + getResources().getString(R.string.Minutes));
        } else if (statType == 2) {
            tvTotal.setText(String.format("%,.1f", totalSquats));
            tvBest.setText(String.format("%,.1f", bestSquats));
            tvAverage.setText(String.format("%,.1f", averageSquats));
            tvTotal.setText(String.format("%.1f", totalSquats));
            tvBest.setText(String.format("%.1f", bestSquats));
            tvAverage.setText(String.format("%.1f", averageSquats));
            tvTotalTitle.setText(getResources().getString(R.string.Total) + " " + getResources().getString(R.string.Squats));
        }

        // Datensatz je nach gewählter Ansicht
        if (statType == 1) {
            data = new BarData(xVals, datasetsCalories);
        } else if (statType == 2) {
            data = new BarData(xVals, datasetsSquats);
        } else if (statType == 3) {
            data = new BarData(xVals, datasetsDuration);
        }
        // The hidden left axis still sets the value range, so bars start from zero.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinValue(0);
        Legend mLegend = chart.getLegend();
        mLegend.setEnabled(false);
        // Remove zoom option
        chart.setScaleEnabled(false);
        // Remove touch option
        chart.setTouchEnabled(false);
        // The data is set before the display options below, and invalidate at the end redraws the
        // chart with all of them.
        chart.setData(data);
        chart.setDrawBarShadow(false);
        chart.setDescription("");
        chart.setClickable(false);
        // Seven bars stay under this limit, so each bar's value text is drawn.
        chart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(false);
        chart.setDrawGridBackground(false);
        // Both axes animate over 1200 ms each time the metric changes or the screen resumes.
        chart.animateXY(1200, 1200);
        chart.getAxisRight().setDrawLabels(false);
        chart.invalidate();
    }
}
