/*
 * Shows lifetime progress toward twelve fixed milestones, four each for total squats, total
 * exercise minutes and total calories. Three SUM queries over main_table produce the totals. Each
 * threshold is then compared in turn, adding a ChallengeItem that either shows partial progress
 * with the "no" marker or shows completion with the "ok" marker. The finished list goes to an
 * ItemAdapter bound to the challenge ListView.
 */
package com.renreto.squats;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.util.ArrayList;
import java.util.List;

import app.cache.BackClickListener;
import app.cache.ChallengeItem;
import app.cache.ItemAdapter;
import app.cache.DatabaseHelper;

public class Challenges extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);

        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layChallenges));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        TextView title_bar = (TextView)findViewById(R.id.tvTitle);
        ImageView back_button = (ImageView)findViewById(R.id.ivBack);
        ImageView share_button = (ImageView)findViewById(R.id.ivShare);

        title_bar.setText(getResources().getText(R.string.Challenges));
        share_button.setVisibility(View.GONE);

        // The back handler gets this activity plus a mode number that is interpreted inside
        // BackClickListener.
        back_button.setOnClickListener(new BackClickListener(4,this));

        Cursor res;
        //get total available data
        int total_squats;
        // The time sum is read as a double even though it is milliseconds, so large totals keep
        // full precision before conversion to minutes.
        double total_time_miliseconds, total_kcal;

        DatabaseHelper myDb = new DatabaseHelper(this);

        // Each query re-fetches the readable database into the helper's public field. All three
        // cursors are closed before the helper itself is closed.
        myDb.database = myDb.getReadableDatabase();
        // An aggregate without GROUP BY always returns exactly one row, so moveToFirst succeeds
        // even on an empty table. There the sum is NULL, which the Android cursor reads as 0.
        res = myDb.database.rawQuery("SELECT SUM(SQUATS) FROM main_table", null);
        res.moveToFirst();
        total_squats=res.getInt(0);
        res.close();

        myDb.database = myDb.getReadableDatabase();
        res = myDb.database.rawQuery("SELECT SUM(TIME_MILISEC) FROM main_table", null);
        res.moveToFirst();
        total_time_miliseconds = res.getDouble(0);
        res.close();

        myDb.database = myDb.getReadableDatabase();
        res = myDb.database.rawQuery("SELECT SUM(CALORIES) FROM main_table", null);
        res.moveToFirst();
        total_kcal=res.getDouble(0);
        res.close();
        // The helper is closed only after all three totals have been copied into locals.
        myDb.close();

        final ListView lv = (ListView) findViewById(R.id.challenge_list);
        List<ChallengeItem> items = new ArrayList<>();

        // Converts milliseconds to minutes, so 90,000 ms becomes 1.5 minutes.
        double total_minutes = total_time_miliseconds/(1000*60);

        // These drawables are shared by every item: squat_icon for the squat rows, and no or ok as
        // the incomplete or complete marker.
        Drawable squat_icon = getDrawable(R.mipmap.squat_blue);
        Drawable no = getDrawable(R.mipmap.no);
        Drawable ok = getDrawable(R.mipmap.ok);

        //add here new squats, kcal and minutes needed
        //*************** challenges *******************

        if (total_squats < 100) //level1
        {
            String level1_num = "100";
            String level1 = getResources().getString(R.string.Make_100_squats);
            // An incomplete item passes the raw total and the target as progress values, with a
            // text label in the form "current/target".
            items.add(new ChallengeItem(squat_icon, no, total_squats, 100, level1, total_squats + "/" + level1_num));
        }
        else
        {
            String level1 = getResources().getString(R.string.Make_100_squats);
            // A completed item passes progress 1 of 1 and a fixed "target/target" label, so it
            // appears full no matter how far the total has gone past the target.
            items.add(new ChallengeItem(squat_icon, ok, 1, 1, level1, "100/100"));
        }

        if (total_squats < 500)
        {
            String level2_num = "500";
            String level2 = getResources().getString(R.string.Make_500_squats);
            items.add(new ChallengeItem(squat_icon, no, total_squats, 500, level2, total_squats + "/" + level2_num));
        }
        else
        {
            String level2 = getResources().getString(R.string.Make_500_squats);
            items.add(new ChallengeItem(squat_icon, ok, 1, 1, level2, "500/500"));
        }

        if (total_squats < 2000)
        {
            String level3_num = "2000";
            String level3 = getResources().getString(R.string.Make_2k_squats);
            items.add(new ChallengeItem(squat_icon, no, total_squats, 2000, level3, total_squats + "/" + level3_num));
        }
        else
        {
            String level3 = getResources().getString(R.string.Make_2k_squats);
            items.add(new ChallengeItem(squat_icon, ok, 1, 1, level3, "2000/2000"));
        }

        if (total_squats < 5000)
        {
            String level4_num = "5000";
            String level4 = getResources().getString(R.string.Make_5k_squats);
            items.add(new ChallengeItem(squat_icon, no, total_squats, 5000, level4, total_squats + "/" + level4_num));
        }
        else
        {
            String level4 = getResources().getString(R.string.Make_5k_squats);
            items.add(new ChallengeItem(squat_icon, ok, 1, 1, level4, "5000/5000"));
        }

        //time challenges
        Drawable duration_icon = getDrawable(R.mipmap.duration_blue);

        // The minute and calorie levels use the same comparison, but the progress value is the
        // total truncated to int. The label shows two decimals, so 19.996 minutes gives progress
        // 19 with the text "20.00/20".
        if (total_minutes < 20)
        {
            String level5_num = "20";
            String level5 = getResources().getString(R.string.Do_Squats_total_20_minutes);
            // String.format without a Locale uses the device default, so the decimal separator may
            // be a comma.
            items.add(new ChallengeItem(duration_icon, no, (int)total_minutes, 20, level5,  String.format("%.2f", total_minutes) + "/" + level5_num));
        }
        else
        {
            String level5 = getResources().getString(R.string.Do_Squats_total_20_minutes);
            items.add(new ChallengeItem(duration_icon, ok, 1, 1, level5, "20/20"));
        }

        if (total_minutes < 50)
        {
            String level6_num = "50";
            String level6 = getResources().getString(R.string.Do_Squats_total_50_minutes);
            items.add(new ChallengeItem(duration_icon, no, (int)total_minutes, 50, level6, String.format("%.2f", total_minutes) + "/" + level6_num));
        }
        else
        {
            String level6 = getResources().getString(R.string.Do_Squats_total_50_minutes);
            items.add(new ChallengeItem(duration_icon, ok, 1, 1, level6, "50/50"));
        }

        if (total_minutes < 200)
        {
            String level7_num = "200";
            String level7 = getResources().getString(R.string.Do_Squats_total_200_minutes);
            items.add(new ChallengeItem(duration_icon, no, (int)total_minutes, 200, level7, String.format("%.2f", total_minutes) + "/" + level7_num));
        }
        else
        {
            String level7 = getResources().getString(R.string.Do_Squats_total_200_minutes);
            items.add(new ChallengeItem(duration_icon, ok, 1, 1, level7, "200/200"));
        }

        if (total_minutes < 500)
        {
            String level8_num = "500";
            String level8 = getResources().getString(R.string.Do_Squats_total_500_minutes);
            items.add(new ChallengeItem(duration_icon, no, (int)total_minutes, 500, level8, String.format("%.2f", total_minutes) + "/" + level8_num));
        }
        else
        {
            String level8 = getResources().getString(R.string.Do_Squats_total_500_minutes);
            items.add(new ChallengeItem(duration_icon, ok, 1, 1, level8, "500/500"));
        }

        //kcal challenges
        Drawable kcal_icon = getDrawable(R.mipmap.calories_blue);

        // The calorie totals go through the same steps as the minute totals, using the CALORIES
        // sum in place of minutes.
        if (total_kcal < 50)
        {
            String level9_num = "50";
            String level9 = getResources().getString(R.string.Spend_total_50_kcal);
            items.add(new ChallengeItem(kcal_icon, no, (int)total_kcal, 50, level9,  String.format("%.2f", total_kcal) + "/" + level9_num));
        }
        else
        {
            String level9 = getResources().getString(R.string.Spend_total_50_kcal);
            items.add(new ChallengeItem(kcal_icon, ok, 1, 1, level9, "50/50"));
        }

        if (total_kcal < 100)
        {
            String level10_num = "100";
            String level10 = getResources().getString(R.string.Spend_total_100_kcal);
            items.add(new ChallengeItem(kcal_icon, no, (int)total_kcal, 100, level10,  String.format("%.2f", total_kcal) + "/" + level10_num));
        }
        else
        {
            String level10 = getResources().getString(R.string.Spend_total_100_kcal);
            items.add(new ChallengeItem(kcal_icon, ok, 1, 1, level10, "100/100"));
        }

        if (total_kcal < 500)
        {
            String level11_num = "500";
            String level11 = getResources().getString(R.string.Spend_total_500_kcal);
            items.add(new ChallengeItem(kcal_icon, no, (int)total_kcal, 500, level11,  String.format("%.2f", total_kcal) + "/" + level11_num));
        }
        else
        {
            String level11 = getResources().getString(R.string.Spend_total_500_kcal);
            items.add(new ChallengeItem(kcal_icon, ok, 1, 1, level11, "500/500"));
        }

        if (total_kcal < 1000) {
            String level14_num = "1000";
            String level14 = getResources().getString(R.string.Spend_total_1k_kcal);
            items.add(new ChallengeItem(kcal_icon, no, (int)total_kcal, 1000, level14,  String.format("%.2f", total_kcal) + "/" + level14_num));
        }
        else
        {
            String level14 = getResources().getString(R.string.Spend_total_1k_kcal);
            items.add(new ChallengeItem(kcal_icon, ok, 1, 1, level14, "1000/1000"));
        }

        //****************************************
        ItemAdapter customAdapter = new ItemAdapter(this, 0, items, 0);
        customAdapter.host = this;
        customAdapter.items = items;
        lv.setAdapter(customAdapter);

    }

}
