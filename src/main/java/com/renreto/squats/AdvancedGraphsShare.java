/*
 * Shows a summary card for sharing: counts for workouts, squats, duration and calories arrive as
 * String extras on the launching Intent and are copied into text views as given. When the
 * graphType extra is 1, or is absent since 1 is its default, the passed title is replaced by the
 * current week of the month and the month name; any other value keeps the passed title. The
 * toolbar's share icon gets a ButtonClickListener holding the stat layout, and back uses
 * BackClickListener.
 */
package com.renreto.squats;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.util.Calendar;
import java.util.Locale;

import app.cache.BackClickListener;
import app.cache.ButtonClickListener;

public class AdvancedGraphsShare extends BaseActivity {

    public static final int DEFAULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_graphs_share);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layAdvGraphShare));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        Intent intent = getIntent();
        int graphType = intent.getIntExtra("graphType", 1);

        String title = intent.getStringExtra("title");
        String workouts = intent.getStringExtra("workouts");
        String squats = intent.getStringExtra("squats");
        String duration = intent.getStringExtra("duration");
        String calories = intent.getStringExtra("calories");

        TextView t = (TextView)findViewById(R.id.tvTitle2);
        TextView s = (TextView)findViewById(R.id.tvSquats);
        TextView d = (TextView)findViewById(R.id.tvDuration);
        TextView c = (TextView)findViewById(R.id.tvCalories);
        TextView w = (TextView)findViewById(R.id.tvWorkouts);
        RelativeLayout layShare = (RelativeLayout)findViewById(R.id.relLayShareStat);

        TextView titleView = (TextView)findViewById(R.id.tvTitle);
        ImageView back = (ImageView)findViewById(R.id.ivBack);
        ImageView share = (ImageView)findViewById(R.id.ivShare);
        titleView.setText(getResources().getText(R.string.Share));
        share.setOnClickListener(new ButtonClickListener(this, layShare, 1));
        back.setOnClickListener(new BackClickListener(2, this));

        // Week numbering comes from a Calendar built with German locale rules, so WEEK_OF_MONTH
        // counts weeks that start on Monday.
        Calendar c1 = Calendar.getInstance(Locale.GERMANY);
        String dateDate;

        if(graphType==1) {
            String week = getResources().getString(R.string.week)+" " + c1.get(Calendar.WEEK_OF_MONTH)+", ";

            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; a date in March gives 2 + 1
            // = 3 and picks the March string.
            int month = c1.get(Calendar.MONTH)+1;
            if(month==13) month = 1;

            // January is preset so monthStr is always assigned before use; the chain then picks
            // the string resource for the month number.
            String monthStr = getResources().getString(R.string.January);
            if(month==1)  monthStr = getResources().getString(R.string.January);
            if(month==2)  monthStr = getResources().getString(R.string.February);
            if(month==3)  monthStr = getResources().getString(R.string.March);
            if(month==4)  monthStr = getResources().getString(R.string.April);
            if(month==5)  monthStr = getResources().getString(R.string.May);
            if(month==6)  monthStr = getResources().getString(R.string.June);
            if(month==7)  monthStr = getResources().getString(R.string.July);
            if(month==8)  monthStr = getResources().getString(R.string.August);
            if(month==9)  monthStr = getResources().getString(R.string.September);
            if(month==10) monthStr = getResources().getString(R.string.October);
            if(month==11) monthStr = getResources().getString(R.string.November);
            if(month==12) monthStr = getResources().getString(R.string.December);

            // For the third week of March the result is the week string, a space, 3, a comma and a
            // space, then the March string.
            dateDate = week + monthStr;

            title = dateDate;
        }

        t.setText(title);
        w.setText(workouts);
        s.setText(squats);
        d.setText(duration);
        c.setText(calories);
    }
}
