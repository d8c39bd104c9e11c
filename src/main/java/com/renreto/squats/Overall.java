/*
 * Shows the all-time totals: it sets up the shared title bar without its share icon and hands the
 * six total views to a StatsUpdater thread.
 */
package com.renreto.squats;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.cache.StatsUpdater;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

/**
 * All-time totals. StatsUpdater fills the fields below off the main thread.
 */
public class Overall extends BaseActivity {
    public int squats, workouts;
    public double durationMillis, calories, rate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layOverall));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.main_overall);
        findViewById(R.id.ivShare).setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // Views go in the order squats, time, kcal, workouts, rate and per workout, after
        // setContentView so every lookup finds its view.
        new StatsUpdater(this, findViewById(R.id.tvOverallSquatsTotal), findViewById(R.id.tvOverallTime),
                findViewById(R.id.tvOverallKcal), findViewById(R.id.tvOverallWorkouts),
                findViewById(R.id.tvOverallRate), findViewById(R.id.tvOverallPerWorkout)).start();
    }
}
