/*
 * Shows a fixed squat plan of 27 training days plus a finished state. It reads the current
 * training number from preferences, looks up that day's five set sizes and running totals, and
 * shows them as text, a progress bar and a five-bar chart. onCreate binds the views, styles the
 * chart axes and opens the preferences. onResume, which Android runs after onCreate and on every
 * return to the foreground, fills everything from the stored number. startTraining hands the five
 * set sizes loaded by the latest onResume to the Training activity and closes this screen.
 */
package com.renreto.squats;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.util.ArrayList;

/**
 * The public fields hold state for each resume: onResume overwrites them, and startTraining and
 * the chart code read them afterwards.
 */
public class WorkoutPlan extends BaseActivity {
    /**
     * Assigned in onCreate before the first onResume reads it; onResume calls getInt on it, so
     * clearing or moving this assignment would break that read.
     */
    public SharedPreferences prefs;
    public BarChart barChart;
    /**
     * Sizes of the day's five sets, in order; in every switch case their sum equals totalSquats.
     */
    public int bar1Value, bar2Value, bar3Value, bar4Value, bar5Value;
    public TextView trainingNumber_tv, squatsDone_tv, squatsToGo_tv, total_tv;
    public ProgressBar trainingProgress_pb;
    /**
     * For every training number from 0 to 27, squatsDone plus squatsToGo is 2927, and each day's
     * squatsDone is the previous day's squatsDone plus its totalSquats.
     */
    public int squatsDone, squatsToGo, totalSquats;

    /**
     * Binds views and listeners once; content that depends on the data is left to onResume so it
     * follows the latest stored training number.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_plan);
        View relativeLayout = findViewById(R.id.layWorkoutPlan);
        EdgeToEdgeHelper.applyInsets(this,relativeLayout);
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        ImageView ivShare = findViewById(R.id.ivShare);

        tvTitle.setText(getResources().getText(R.string.training));
        ivShare.setVisibility(View.GONE);
        // The back icon and the start button use the same listener class, told apart by the second
        // argument: 0 here and 1 for the button.
        ivBack.setOnClickListener(new app.cache.WorkoutPlanClickListener(this, 0));
        barChart = findViewById(R.id.chartMain);
        trainingNumber_tv = findViewById(R.id.tvTrainingNumber);
        squatsDone_tv = findViewById(R.id.tvSquatsDone);
        squatsToGo_tv = findViewById(R.id.tvSquatsToGo);
        total_tv = findViewById(R.id.tvTotal);
        trainingProgress_pb = findViewById(R.id.pbTrainingProgress);
        Button button = findViewById(R.id.btnStartTraining);



        // Only fixed axis styling happens here; the data set and the chart's behaviour flags are
        // applied again on each resume.
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getColor(R.color.textColor));
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        barChart.getAxisLeft().setTextColor(getColor(R.color.textColor));
        // The private preferences file that onResume reads the trainingNumber key from.
        prefs = getSharedPreferences("qA1sa2", MODE_PRIVATE);

        button.setOnClickListener(new app.cache.WorkoutPlanClickListener(this, 1));
    }

    /** Starts Training with the day's five sets (graphNumb1 to graphNumb5) and closes the plan. */
    public static void openTraining(WorkoutPlan plan) {
        // The extras carry whatever set sizes the most recent onResume loaded into the fields.
        plan.startTraining();
    }

    /**
     * Sends each set size as a decimal string under keys graphNumb1 to graphNumb5; day 0, for
     * example, sends "4", "2", "5", "3" and "2". finish() then removes this plan from the back
     * stack, so leaving Training does not return to it.
     */
    public final void startTraining() {
            Intent i = new Intent(WorkoutPlan.this, Training.class);
            i.putExtra("graphNumb1", bar1Value + "");
            i.putExtra("graphNumb2", bar2Value + "");
            i.putExtra("graphNumb3", bar3Value + "");
            i.putExtra("graphNumb4", bar4Value + "");
            i.putExtra("graphNumb5", bar5Value + "");
            startActivity(i);
            finish();

    }

    /**
     * Rebuilds the whole screen from the stored training number each time it runs, so a changed
     * number shows up here without recreating the activity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // A missing key defaults to 0, the first day; the label shows the number out of 27, such
        // as "5/27".
        int trainingNumber = prefs.getInt("trainingNumber", 0);
        trainingNumber_tv.setText(trainingNumber + "/27");




        // Progress totals and the five set sizes for each training day
        switch (trainingNumber) {
            // Each case sets one day's values. A number outside 0 to 27 matches no case and leaves
            // the fields as they were, which are all zero if no case has run yet. Worked check for
            // day 1: squatsDone 16 is day 0's 0 plus its total of 16; the total 23 is 5+4+6+4+4;
            // and 16 + 2911 = 2927.
            case 0:
                squatsDone = 0;
                squatsToGo = 2927;
                totalSquats = 16;
                bar1Value = 4;
                bar2Value = 2;
                bar3Value = 5;
                bar4Value = 3;
                bar5Value = 2;
                break;
            case 1:
                squatsDone = 16;
                squatsToGo = 2911;
                totalSquats = 23;
                bar1Value = 5;
                bar2Value = 4;
                bar3Value = 6;
                bar4Value = 4;
                bar5Value = 4;
                break;
            case 2:
                squatsDone = 39;
                squatsToGo = 2888;
                totalSquats = 30;
                bar1Value = 7;
                bar2Value = 6;
                bar3Value = 7;
                bar4Value = 4;
                bar5Value = 6;
                break;
            case 3:
                squatsDone = 69;
                squatsToGo = 2858;
                totalSquats = 35;
                bar1Value = 9;
                bar2Value = 8;
                bar3Value = 5;
                bar4Value = 6;
                bar5Value = 7;
                break;
            case 4:
                squatsDone = 104;
                squatsToGo = 2823;
                totalSquats = 40;
                bar1Value = 9;
                bar2Value = 9;
                bar3Value = 7;
                bar4Value = 7;
                bar5Value = 8;
                break;
            case 5:
                squatsDone = 144;
                squatsToGo = 2783;
                totalSquats = 46;
                bar1Value = 9;
                bar2Value = 10;
                bar3Value = 8;
                bar4Value = 8;
                bar5Value = 11;
                break;
            case 6:
                squatsDone = 190;
                squatsToGo = 2737;
                totalSquats = 53;
                bar1Value = 11;
                bar2Value = 11;
                bar3Value = 10;
                bar4Value = 10;
                bar5Value = 11;
                break;
            case 7:
                squatsDone = 243;
                squatsToGo = 2684;
                totalSquats = 60;
                bar1Value = 11;
                bar2Value = 12;
                bar3Value = 11;
                bar4Value = 12;
                bar5Value = 14;
                break;
            case 8:
                squatsDone = 303;
                squatsToGo = 2624;
                totalSquats = 66;
                bar1Value = 12;
                bar2Value = 13;
                bar3Value = 12;
                bar4Value = 13;
                bar5Value = 16;
                break;
            case 9:
                squatsDone = 369;
                squatsToGo = 2558;
                totalSquats = 74;
                bar1Value = 13;
                bar2Value = 16;
                bar3Value = 15;
                bar4Value = 14;
                bar5Value = 16;
                break;
            case 10:
                squatsDone = 443;
                squatsToGo = 2484;
                totalSquats = 83;
                bar1Value = 15;
                bar2Value = 18;
                bar3Value = 16;
                bar4Value = 16;
                bar5Value = 18;
                break;
            case 11:
                squatsDone = 526;
                squatsToGo = 2401;
                totalSquats = 93;
                bar1Value = 17;
                bar2Value = 20;
                bar3Value = 18;
                bar4Value = 18;
                bar5Value = 20;
                break;
            case 12:
                squatsDone = 619;
                squatsToGo = 2308;
                totalSquats = 100;
                bar1Value = 17;
                bar2Value = 22;
                bar3Value = 20;
                bar4Value = 20;
                bar5Value = 21;
                break;
            case 13:
                squatsDone = 719;
                squatsToGo = 2208;
                totalSquats = 105;
                bar1Value = 18;
                bar2Value = 23;
                bar3Value = 21;
                bar4Value = 22;
                bar5Value = 21;
                break;
            case 14:
                squatsDone = 824;
                squatsToGo = 2103;
                totalSquats = 112;
                bar1Value = 20;
                bar2Value = 25;
                bar3Value = 22;
                bar4Value = 23;
                bar5Value = 22;
                break;
            case 15:
                squatsDone = 936;
                squatsToGo = 1991;
                totalSquats = 122;
                bar1Value = 22;
                bar2Value = 26;
                bar3Value = 25;
                bar4Value = 25;
                bar5Value = 24;
                break;
            case 16:
                squatsDone = 1058;
                squatsToGo = 1869;
                totalSquats = 132;
                bar1Value = 24;
                bar2Value = 29;
                bar3Value = 26;
                bar4Value = 27;
                bar5Value = 26;
                break;
            case 17:
                squatsDone = 1190;
                squatsToGo = 1737;
                totalSquats = 141;
                bar1Value = 26;
                bar2Value = 31;
                bar3Value = 28;
                bar4Value = 28;
                bar5Value = 28;
                break;
            case 18:
                squatsDone = 1331;
                squatsToGo = 1596;
                totalSquats = 150;
                bar1Value = 26;
                bar2Value = 32;
                bar3Value = 30;
                bar4Value = 33;
                bar5Value = 29;
                break;
            case 19:
                squatsDone = 1481;
                squatsToGo = 1446;
                totalSquats = 157;
                bar1Value = 28;
                bar2Value = 34;
                bar3Value = 32;
                bar4Value = 34;
                bar5Value = 29;
                break;
            case 20:
                squatsDone = 1638;
                squatsToGo = 1289;
                totalSquats = 166;
                bar1Value = 30;
                bar2Value = 37;
                bar3Value = 34;
                bar4Value = 36;
                bar5Value = 29;
                break;
            case 21:
                squatsDone = 1804;
                squatsToGo = 1123;
                totalSquats = 173;
                bar1Value = 32;
                bar2Value = 38;
                bar3Value = 36;
                bar4Value = 37;
                bar5Value = 30;
                break;
            case 22:
                squatsDone = 1977;
                squatsToGo = 950;
                totalSquats = 180;
                bar1Value = 33;
                bar2Value = 39;
                bar3Value = 38;
                bar4Value = 38;
                bar5Value = 32;
                break;
            case 23:
                squatsDone = 2157;
                squatsToGo = 770;
                totalSquats = 185;
                bar1Value = 34;
                bar2Value = 40;
                bar3Value = 39;
                bar4Value = 39;
                bar5Value = 33;
                break;
            case 24:
                squatsDone = 2342;
                squatsToGo = 585;
                totalSquats = 190;
                bar1Value = 35;
                bar2Value = 40;
                bar3Value = 40;
                bar4Value = 40;
                bar5Value = 35;
                break;
            case 25:
                squatsDone = 2532;
                squatsToGo = 395;
                totalSquats = 195;
                bar1Value = 36;
                bar2Value = 41;
                bar3Value = 41;
                bar4Value = 40;
                bar5Value = 37;
                break;
            // Last day with sets: its total of 200 equals the squats still to go, so finishing it
            // brings squatsDone to 2927.
            case 26:
                squatsDone = 2727;
                squatsToGo = 200;
                totalSquats = 200;
                bar1Value = 36;
                bar2Value = 41;
                bar3Value = 42;
                bar4Value = 43;
                bar5Value = 38;
                break;
            // The finished state: all 2927 squats are done and nothing is left. The zero total
            // makes the label read completed, and the zero sets make every bar empty.
            case 27:
                squatsDone = 2927;
                squatsToGo = 0;
                totalSquats = 0;
                bar1Value = 0;
                bar2Value = 0;
                bar3Value = 0;
                bar4Value = 0;
                bar5Value = 0;
                break;
        }

        squatsDone_tv.setText(squatsDone + "");
        squatsToGo_tv.setText(squatsToGo + "");
        // A zero total shows the completed text instead of a count; with the table above, that
        // happens only on day 27 or when no case has matched since the activity was created.
        if (totalSquats != 0)
            total_tv.setText(getResources().getString(R.string.TOTAL) + " : " + totalSquats);
        else
            total_tv.setText(getResources().getString(R.string.completed));

        // The tint is reapplied to the progress drawable on every resume. The max of 27 matches
        // the number of days with sets, so day 27 fills the bar.
        trainingProgress_pb.getProgressDrawable().setColorFilter(Color.parseColor("#308BFF"), PorterDuff.Mode.SRC_IN);
        trainingProgress_pb.setMax(27);
        trainingProgress_pb.setProgress(trainingNumber);


        // The second BarEntry argument is the x index, 0 to 4, which pairs each entry with the
        // labels "1" to "5" built below; set one is drawn over label "1".
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry((bar1Value), 0));
        entries.add(new BarEntry((bar2Value), 1));
        entries.add(new BarEntry((bar3Value), 2));
        entries.add(new BarEntry((bar4Value), 3));
        entries.add(new BarEntry((bar5Value), 4));

        // The set is named with the sets string, which shows in the legend coloured further down.
        BarDataSet dataset = new BarDataSet(entries, getResources().getString(R.string.sets));
        dataset.setValueTextSize(20);
        dataset.setColor(getColor(R.color.statisticsBars));
        dataset.setValueTextColor(getColor(R.color.textColor));
        // Leaves a gap between bars as a percentage of the bar width.
        dataset.setBarSpacePercent(35);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataset);


        ArrayList<String> labels = new ArrayList<>();
        labels.add("1");
        labels.add("2");
        labels.add("3");
        labels.add("4");
        labels.add("5");


        // Pairs five labels with five x indices. Setting fresh data on each resume replaces the
        // bars of the day shown before.
        BarData data = new BarData(labels, dataSets);
        barChart.setData(data);
        barChart.setDrawBarShadow(false);

        barChart.setDescription("");
        // Clicks, zooming and dragging are all turned off, so the chart stays a fixed view of the
        // five sets.
        barChart.setClickable(false);

        barChart.setMaxVisibleValueCount(5);

        barChart.setPinchZoom(false);

        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragEnabled(false);

        barChart.setDrawGridBackground(false);


        // Animates both axes over 1200 ms, so the bars grow in again on every resume.
        barChart.animateXY(1200, 1200);

        // Hides the right axis labels; the left axis, coloured in onCreate, carries the scale.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        barChart.getLegend().setTextColor(getColor(R.color.textColor));

        // Forces a redraw so the new data and settings appear.
        barChart.invalidate();
    }

}
