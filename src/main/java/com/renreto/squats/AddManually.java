/*
 * Hosts the manual-entry form for a workout: rows for squats, date, time, duration and calories
 * each pass their taps to a listener that is handed this activity. The public fields hold the
 * form's state so those listeners can read and write it, and the save button's listener works from
 * that same shared state. onCreate only wires views to listeners and fills none of the entry
 * values itself.
 */
package com.renreto.squats;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.util.Calendar;
import java.util.Locale;

import app.cache.AddManuallyClickListener;
import app.cache.DateTimePickerListener;
import app.cache.ButtonClickListener;

import format.TimeFormatter;

public class AddManually extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    public AlertDialog dialog;

    public EditText squatsInput;
    public TextView squatsView, caloriesView;
    public EditText caloriesInput;
    /**
     * calories, startMillis and durationMillis start at 0.0, and squats and the date parts start
     * at 0, until a listener sets them.
     */
    public double calories;
    public double startMillis;
    public double durationMillis;
    public TimeFormatter timeFormatter;
    public String date;
    public String time;
    public int squats;
    public int year;
    public int month;
    public int day;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manually);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.linLayAddManually));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        TextView title = (TextView)findViewById(R.id.tvTitle);
        ImageView back = (ImageView)findViewById(R.id.ivBack);
        ImageView share = (ImageView)findViewById(R.id.ivShare);
        title.setText(getResources().getText(R.string.manual_entry));
        share.setVisibility(View.GONE);
        back.setOnClickListener(new AddManuallyClickListener(this, 0));

        LinearLayout laySquats = (LinearLayout)findViewById(R.id.linLaySquats);
        LinearLayout layDate = (LinearLayout)findViewById(R.id.linLayDate);
        LinearLayout layTime = (LinearLayout)findViewById(R.id.linLayTime);
        LinearLayout layDuration = (LinearLayout)findViewById(R.id.linLayDuration);
        LinearLayout layCalories = (LinearLayout)findViewById(R.id.linLayCalories);
        // These locals are the on-screen views and are separate from the date and time String
        // fields, which this method leaves null.
        TextView date = (TextView) findViewById(R.id.tvDate);
        TextView time = (TextView) findViewById(R.id.tvTime);
        TextView duration = (TextView) findViewById(R.id.tvDuration);
        squatsView = (TextView) findViewById(R.id.tvSquats);
        caloriesView = (TextView) findViewById(R.id.tvCalories);
        TextView caloriesTittleView = (TextView) findViewById(R.id.tvCaloriesTitle);
        Button save = (Button) findViewById(R.id.btnSave);
        timeFormatter = new TimeFormatter();
        // One Calendar built with German locale rules is passed to both the date and the time row
        // listeners, so both work on the same instance; the trailing 0 and 1 choose which case the
        // listener handles for each row.
        Calendar c = Calendar.getInstance(Locale.GERMANY);

        caloriesTittleView.setText(getResources().getString(R.string.Calories)+" ("+getResources().getString(R.string.kcal)+")");

        layDate.setOnClickListener(new DateTimePickerListener(this, c, date, 0));
        layTime.setOnClickListener(new DateTimePickerListener(this, c, time, 1));
        layDuration.setOnClickListener(new ButtonClickListener(this, duration, 0));
        // AddManuallyClickListener codes are 0 for back, 1 for the calories row, 2 for the squats
        // row and 3 for save; the duration row uses ButtonClickListener with the duration view
        // instead.
        layCalories.setOnClickListener(new AddManuallyClickListener(this, 1));
        laySquats.setOnClickListener(new AddManuallyClickListener(this, 2));
        save.setOnClickListener(new AddManuallyClickListener(this, 3));
    }
}
