/*
 * Builds the records screen: the back arrow and the three record rows each get a
 * RecordClickListener told apart by an index from 0 to 3, and a StatsLoaderThread is handed the
 * activity and eight text views to fill. The public fields are where the results are handed over,
 * and RecordStatsUpdater reads squats, maxTimeMillis, maxCalories and rate from them on the main
 * thread.
 */
package com.renreto.squats;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.cache.RecordClickListener;
import app.cache.StatsLoaderThread;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

/**
 * Best squats, longest time and most kcal, each with its date; a tap opens that workout's Report.
 * StatsLoaderThread fills the fields.
 */
public class Record extends BaseActivity {
    public int squats, maxSquatsId, maxTimeId, maxCaloriesId;
    public double maxTimeMillis, maxCalories, rate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layRecord));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.main_records);
        // The shared title bar carries a share icon, which has no use on this screen.
        findViewById(R.id.ivShare).setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(new RecordClickListener(this, 0));
        findViewById(R.id.layMaxSquats).setOnClickListener(new RecordClickListener(this, 1));
        findViewById(R.id.layMaxTime).setOnClickListener(new RecordClickListener(this, 2));
        findViewById(R.id.layMaxCalories).setOnClickListener(new RecordClickListener(this, 3));
        // Started last, once every view it is handed has been found.
        new StatsLoaderThread(this, findViewById(R.id.tvMaxSquatsDate), findViewById(R.id.tvMaxTime),
                findViewById(R.id.tvMaxTimeDate), findViewById(R.id.tvMaxCaloriesDate),
                findViewById(R.id.tvMaxSquats), findViewById(R.id.tvMaxCalories),
                findViewById(R.id.tvSecondsPerSquat), findViewById(R.id.tvRecordRate)).start();
    }
}
