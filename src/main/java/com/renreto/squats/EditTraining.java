/*
 * Loads one stored training by the id passed in the launching intent and shows its date, start
 * time, duration, squats and calories for manual editing. The record's values are copied into
 * public fields that the click listeners, which are built with this activity, can read and change.
 * The date and time rows get picker listeners, the duration row gets a button listener, and the
 * back, calories, squats and save controls share one listener type that is told apart by an action
 * code (0 to 3). onCreate attaches the listeners first and fills in the values afterwards.
 */
package com.renreto.squats;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.cache.ButtonClickListener;
import app.cache.DatabaseHelper;
import app.cache.DateTimePickerClick;
import app.cache.EditTrainingClickListener;
import app.cache.TrainingRecord;

import format.TimeFormatter;

public class EditTraining extends BaseActivity {
    public int squats;
    public int year;
    public int month;
    public int day;
    public int workoutId;
    public double calories;
    public double duration;;
    public String time;
    public String dateStr;
    public static final int ZERO = 0;
    public TextView tvSquats;
    public TextView tvCalories;
    public EditText caloriesField;
    public EditText squatsField;
    public double startMillis;
    public AlertDialog dialog;
    public TimeFormatter timeFormatter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_training);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layEditTraining));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        Intent in = getIntent();
        // When the intent has no "id" extra, record id 1 is loaded.
        workoutId = in.getIntExtra("id", 1);
        LinearLayout laySquats = (LinearLayout) findViewById(R.id.linLaySquats);
        LinearLayout layDate = (LinearLayout) findViewById(R.id.linLayDate);
        LinearLayout layTime = (LinearLayout) findViewById(R.id.linLayTime);
        LinearLayout layDuration = (LinearLayout) findViewById(R.id.linLayDuration);
        LinearLayout layCalories = (LinearLayout) findViewById(R.id.linLayCalories);
        TextView tvDate = (TextView) findViewById(R.id.tvDate);
        TextView tvTime = (TextView) findViewById(R.id.tvTime);;
        TextView tvDuration = (TextView) findViewById(R.id.tvDuration);;
        tvSquats = (TextView) findViewById(R.id.tvSquats);
        tvCalories = (TextView) findViewById(R.id.tvCalories);
        TextView tvCal = (TextView) findViewById(R.id.tvCaloriesTitle);;
        Button btnSave = (Button) findViewById(R.id.btnSave);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ImageView ivShare = (ImageView) findViewById(R.id.ivShare);
        tvTitle.setText(getResources().getText(R.string.manual_entry));
        ivShare.setVisibility(View.GONE);
        ivBack.setOnClickListener(new EditTrainingClickListener(this, ZERO));
        timeFormatter = new TimeFormatter();
        // The date and time picker listeners are both given this same Calendar object, and it is
        // set to the record's date further down.
        final Calendar c = Calendar.getInstance(Locale.GERMANY);
        tvCal.setText(getResources().getString(R.string.Calories) + " (" + getResources().getString(R.string.kcal) + ")");
        layDate.setOnClickListener(new DateTimePickerClick(this, c, tvDate, ZERO));
        layTime.setOnClickListener(new DateTimePickerClick(this, c, tvTime, 1));
        layDuration.setOnClickListener(new ButtonClickListener(this, tvDuration, 3));
        layCalories.setOnClickListener(new EditTrainingClickListener(this, 1));
        laySquats.setOnClickListener(new EditTrainingClickListener(this, 2));
        btnSave.setOnClickListener(new EditTrainingClickListener(this, 3));
        DatabaseHelper helper = new DatabaseHelper(this);
        TrainingRecord rec = helper.getRecord(workoutId);
        // The record is fully read before the helper is closed, so only the returned object is
        // used after this point.
        helper.close();

        squats = rec.squats;
        duration = rec.durationMillis;
        calories = rec.calories;
        time = rec.startTime;
        year = rec.year;
        // The stored month counts from 1 but Calendar counts from 0, so a stored 3 (March) becomes
        // 2 here.
        month = rec.month - 1;
        day = rec.day;
        String[] t;
        // split only throws when time is null, and the "0:0" fallback then gives 0 hours and 0
        // minutes.
        try {
            t = time.split(":");
        } catch (Exception e) {
            String temp = "0:0";
            t = temp.split(":");
            e.printStackTrace();
        }
        int hours = 0;
        int min = 0;
        // Each part is parsed on its own, so a missing or non-numeric part stays 0; for example
        // "7" has no t[1], which leaves min at 0 while hours is 7.
        try {
            hours = Integer.parseInt(t[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            min = Integer.parseInt(t[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Milliseconds since midnight; for "07:30" this is 30 * 60000 + 7 * 3600000 = 27,000,000.
        startMillis = 60000 * min + hours * 3600000;
        // Uses the device's short date format, so the text depends on user settings rather than on
        // the German calendar locale.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
        c.set(year, month, day);
        dateStr = dateFormat.format(c.getTime());
        tvDate.setText(dateStr);
        tvSquats.setText(squats + "");
        // Calories are shown with one decimal in the default locale, for example 12.345 as "12.3".
        tvCalories.setText(String.format("%.1f", calories));
        tvTime.setText(time);
        tvDuration.setText(timeFormatter.formatDuration(duration));
    }

}
