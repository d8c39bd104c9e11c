/*
 * Shows one stored workout. onCreate reads the id, finds the text views and starts BackgroundTask
 * 2, and UiPoster 19 later writes the public fields into those views. onClick serves the title bar
 * and the two buttons: Edit hands the id to EditTraining, Delete asks for confirmation through
 * ActionDialogListener 11, and share passes the figures to Share as strings.
 */
package com.renreto.squats;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import app.cache.ActionDialogListener;
import app.cache.BackgroundTask;
import app.cache.ReportDialogListener;

import format.TimeFormatter;

/**
 * Shows one stored workout by its "id" extra; BackgroundTask 2 loads it and UiPoster 19 fills the
 * views. After a completed workout ("type" 1) it asks whether the next day should be harder or
 * easier.
 */
public class Report extends BaseActivity implements View.OnClickListener {
    public int recordId;
    public int squats;
    public double calories;
    public double durationMillis;
    public int year;
    public int month;
    public int day;
    public String startTime;
    public String stopTime;
    public String dateText;
    public double rate;
    public TimeFormatter timeFormatter;
    public String durationText;
    public int trainingNumber;
    public AlertDialog levelDialog;
    public SharedPreferences prefs;
    public TextView tvSquats, tvCalories, tvDuration, tvRate, tvDate, tvStartTime, tvStopTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layReport));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        // Without an "id" extra, the workout with id 1 is shown.
        recordId = getIntent().getIntExtra("id", 1);
        timeFormatter = new TimeFormatter();
        prefs = getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
        trainingNumber = prefs.getInt("trainingNumber", 0);

        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getText(R.string.reportTitle));
        // These views must be found before BackgroundTask 2 starts below, because UiPoster 19
        // writes to these fields once the load is done.
        tvSquats = findViewById(R.id.tvSquats);
        tvCalories = findViewById(R.id.tvCalories);
        tvDuration = findViewById(R.id.tvDuration);
        tvRate = findViewById(R.id.tvRate);
        tvDate = findViewById(R.id.tvDate);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvStopTime = findViewById(R.id.tvStopTime);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.btnEdit).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);

        new BackgroundTask(2, this).start();

        if (getIntent().getIntExtra("type", 0) == 1) {
            // Inflated without a parent because the builder takes it as the dialog's whole view.
            // Both buttons hand the same prefs to ReportDialogListener, with 0 for the harder
            // button and 1 for the easier one.
            View levelView = getLayoutInflater().inflate(R.layout.dialog_report_level, null);
            levelView.findViewById(R.id.btnHarder).setOnClickListener(new ReportDialogListener(this, prefs, 0));
            levelView.findViewById(R.id.btnEasier).setOnClickListener(new ReportDialogListener(this, prefs, 1));
            levelDialog = new AlertDialog.Builder(this).setView(levelView).create();
            levelDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.btnEdit) {
            Intent intent = new Intent(this, EditTraining.class);
            intent.putExtra("id", recordId);
            startActivity(intent);
            // Report finishes here, so Back from EditTraining does not return to this screen.
            finish();
        } else if (id == R.id.btnDelete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_warning_black_24dp);
            builder.setTitle(R.string.delete);
            builder.setMessage(getString(R.string.deleteText));
            // Cancel only dismisses the dialog, and OK hands over to ActionDialogListener 11 with
            // this activity as its target.
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(android.R.string.ok, new ActionDialogListener(11, this));
            builder.show();
        } else {
            Intent intent = new Intent(this, Share.class);
            intent.putExtra("squats", squats + "");
            // Formatted in the default locale, so 12.345 kcal becomes "12.3", or "12,3" where a
            // comma is the decimal mark.
            intent.putExtra("calories", String.format("%.1f", calories));
            intent.putExtra("duration", durationText);
            intent.putExtra("date", dateText);
            startActivity(intent);
        }
    }
}
