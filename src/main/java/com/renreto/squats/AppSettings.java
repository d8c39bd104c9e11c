/*
 * Builds the settings screen: five switches are loaded from the same preferences file the reminder
 * screen uses, every row forwards its tap to SettingsClickListener with a code from 0 to 11, and
 * each switch reports changes to SettingsToggleListener with a code from 0 to 4. The public fields
 * let those listeners read and update the switches, the stored flags and the dialog.
 */
package com.renreto.squats;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import app.cache.SettingsClickListener;
import app.cache.SettingsToggleListener;

public class AppSettings extends BaseActivity {
    public SharedPreferences prefs;
    public SwitchCompat soundSwitch;
    public SwitchCompat voiceSwitch;
    public SwitchCompat statBarSwitch;
    public SwitchCompat darkModeSwitch;
    public SwitchCompat autoBackupSwitch;
    /**
     * Each boolean mirrors one preference key read in onCreate: isSoundOn, isVoiceOn,
     * isStatWithWorkouts, isDarkModeOn and isAutoBackup.
     */
    public boolean soundOn;
    public boolean voiceOn;
    public boolean statWithWorkouts;
    public boolean darkModeOn;
    public boolean autoBackup;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layAppSettings));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        prefs = getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);

        RelativeLayout soundLayout = (RelativeLayout) findViewById(R.id.laySound);
        RelativeLayout voiceLayout = (RelativeLayout)findViewById(R.id.layVoice);
        RelativeLayout chooseLayout = (RelativeLayout)findViewById(R.id.layChooseTraining);
        RelativeLayout resetTrainingLayout = (RelativeLayout)findViewById(R.id.layResetTraining);
        RelativeLayout backUpLayout = (RelativeLayout)findViewById(R.id.layBackUp);
        RelativeLayout autoBackUpLayout = (RelativeLayout)findViewById(R.id.layAutoBackUp);
        RelativeLayout restoreLayout = (RelativeLayout)findViewById(R.id.layRestore);
        RelativeLayout aboutLayout = (RelativeLayout)findViewById(R.id.layAbout);
        RelativeLayout firstDayWeekLayout = (RelativeLayout)findViewById(R.id.layFirstDayWeek);
        RelativeLayout barStatistics = (RelativeLayout)findViewById(R.id.layBarStat);
        RelativeLayout darkModeLayout = (RelativeLayout)findViewById(R.id.layDarkMode);
        soundSwitch = (SwitchCompat)findViewById(R.id.switch1);
        voiceSwitch = (SwitchCompat)findViewById(R.id.switch2);
        statBarSwitch = (SwitchCompat)findViewById(R.id.statBarSwitch);
        darkModeSwitch = (SwitchCompat)findViewById(R.id.darkModeSwitch);
        autoBackupSwitch = (SwitchCompat)findViewById(R.id.autoBackupSwitch);
        // Sound and voice default to on when nothing is stored; statistics with workouts, dark
        // mode and auto backup default to off.
        soundOn = prefs.getBoolean("isSoundOn", true);
        voiceOn = prefs.getBoolean("isVoiceOn", true);
        statWithWorkouts = prefs.getBoolean("isStatWithWorkouts", false);
        darkModeOn = prefs.getBoolean("isDarkModeOn", false);
        autoBackup = prefs.getBoolean("isAutoBackup", false);

        TextView title = (TextView)findViewById(R.id.tvTitle);
        ImageView back = (ImageView)findViewById(R.id.ivBack);
        ImageView share = (ImageView)findViewById(R.id.ivShare);
        title.setText(getResources().getText(R.string.Settings));
        share.setVisibility(View.GONE);
        back.setOnClickListener(new SettingsClickListener(this, 6));

        // Each toggle listener is attached before setChecked, so when the stored value differs
        // from the switch's current state, setChecked fires the listener during onCreate with that
        // value.
        darkModeSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));
        darkModeSwitch.setChecked(darkModeOn);
        // The row and its switch are separate views; a tap on the row goes to
        // SettingsClickListener code 7 rather than through the switch.
        darkModeLayout.setOnClickListener(new SettingsClickListener(this, 7));

        soundSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 3));
        voiceSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 4));
        soundSwitch.setChecked(soundOn);
        voiceSwitch.setChecked(voiceOn);
        // Codes 8 and 9 serve the sound and voice rows, and 10 and 11 the rows for choosing and
        // resetting the training.
        soundLayout.setOnClickListener(new SettingsClickListener(this, 8));
        voiceLayout.setOnClickListener(new SettingsClickListener(this, 9));
        chooseLayout.setOnClickListener(new SettingsClickListener(this, 10));
        resetTrainingLayout.setOnClickListener(new SettingsClickListener(this, 11));

        // Codes 0 to 5 go in turn to the about, backup, auto backup, restore, statistics bar and
        // first-day-of-week rows.
        aboutLayout.setOnClickListener(new SettingsClickListener(this, 0));

        backUpLayout.setOnClickListener(new SettingsClickListener(this, 1));

        autoBackupSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
        autoBackupSwitch.setChecked(autoBackup);
        autoBackUpLayout.setOnClickListener(new SettingsClickListener(this, 2));

        restoreLayout.setOnClickListener(new SettingsClickListener(this, 3));

        statBarSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));
        statBarSwitch.setChecked(statWithWorkouts);
        barStatistics.setOnClickListener(new SettingsClickListener(this, 4));

        firstDayWeekLayout.setOnClickListener(new SettingsClickListener(this, 5));
    }
}
