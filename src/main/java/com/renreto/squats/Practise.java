/*
 * Runs a free squat session: onCreate wires the views, reads the sound, voice, backup and band
 * settings, starts the get-ready countdown and a PractiseTask, notes the start clock and registers
 * a screen on/off receiver. onSensorChanged counts a rep each time the x acceleration crosses the
 * top limit after dropping below the bottom one, but only while running is set. showExitDialog
 * asks for confirmation and passes OK to ActionDialogListener kind 10; onDestroy releases the
 * sensor, receiver and speech only while speechHelper is still set.
 */
package com.renreto.squats;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import app.cache.ActionDialogListener;
import app.cache.PractiseDialogClick;
import app.cache.PractiseTask;
import app.cache.ReadyCountdownTimer;
import app.cache.ScreenStateReceiver;
import app.cache.SpeechManager;
import app.cache.ToneThread;
import base.BaseActivity;
import format.TimeFormatter;
import ui.EdgeToEdgeHelper;

/**
 * Free squats with no set plan: after the get-ready countdown every rep from the accelerometer
 * counts upward until the session is ended, then it is saved and its report opens.
 */
public class Practise extends BaseActivity implements SensorEventListener {
    /**
     * running gates counting in onSensorChanged; performedSquat is set between a rep's top
     * crossing and the following drop below the bottom limit.
     */
    public boolean started = false, running = false, performedSquat = false;
    public TextView squatsText, squatsTitleText;
    public Chronometer timer;
    public SpeechManager speechHelper;
    public SharedPreferences prefs;
    /**
     * Defaults only; onCreate replaces both with the stored xBottomLimit and xTopLimit, whose own
     * defaults are the same 8 and 10.
     */
    public float xBottomLimit = 8.0F, xTopLimit = 10.0F;
    /** The sensitivity level 0-4 of the sensitivity dialog. */
    public int sensitivityIndex;
    public AlertDialog dialog;
    public boolean soundOn, voiceOn, autoBackup;
    public ScreenStateReceiver screenReceiver;
    public SensorManager sensorManager;
    public Sensor sensor;
    public ReadyCountdownTimer readyCountdown;
    public TimeFormatter timeFormatter;
    /** Duration in ms, start and stop clock, reps and kcal of the session. */
    public double durationMillis;
    public String startTime, stopTime;
    public int squats;
    public double calories;
    /** The id of the saved row. */
    public int recordId;

    /**
     * Cancel only closes the dialog, leaving the session going.
     */
    public static void showExitDialog(Practise activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.ic_warning_black_24dp);
        builder.setTitle(R.string.exitTrainingTitle);
        builder.setMessage(activity.getString(R.string.exitTrainingText));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new ActionDialogListener(10, activity));
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practise);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.relLayPractise));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        squatsText = findViewById(R.id.tvSquats);
        squatsTitleText = findViewById(R.id.tvSquatsTitle);
        timer = findViewById(R.id.chronometer2);
        findViewById(R.id.btnExit).setOnClickListener(new PractiseDialogClick(this, 2));
        findViewById(R.id.ivSoundSettings).setOnClickListener(new PractiseDialogClick(this, 3));
        findViewById(R.id.ivSensitivitySettings).setOnClickListener(new PractiseDialogClick(this, 4));

        timeFormatter = new TimeFormatter();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        speechHelper = new SpeechManager(this);
        prefs = getSharedPreferences("qA1sa2", MODE_PRIVATE);
        // Called after speechHelper exists so the sound and voice flags also reach it.
        loadSettings();
        autoBackup = prefs.getBoolean("isAutoBackup", false);
        xBottomLimit = prefs.getFloat("xBottomLimit", 8);
        xTopLimit = prefs.getFloat("xTopLimit", 10);

        started = true;
        readyCountdown = new ReadyCountdownTimer(this, 0);
        readyCountdown.start();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        new PractiseTask(this, 1).start();

        // Hour and minute come from the default time zone; the locale only sets calendar rules
        // such as the first weekday.
        Calendar c = Calendar.getInstance(Locale.GERMANY);
        startTime = TimeFormatter.formatTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Kind 7 makes the receiver start BackgroundTask 1 on each screen on or off broadcast.
        screenReceiver = new ScreenStateReceiver(7, this);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        // Stops further countdown ticks, which would otherwise still fire after the screen is
        // gone.
        readyCountdown.cancel();
        // The exit dialog's teardown nulls speechHelper. Left another way, nothing is saved and
        // the sensor and the receiver are let go here.
        if (speechHelper != null) {
            sensorManager.unregisterListener(this);
            unregisterReceiver(screenReceiver);
            speechHelper.shutdown();
            speechHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Readings during the countdown, or from other sensors, are ignored.
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER || !running) {
            return;
        }
        // The same band as Training: up past the top limit, then down past the bottom one.
        float x = sensorEvent.values[0];
        // Example with the default 8 / 10 band: x going 7, 10.5, 9, 7.5, 10.2 counts two reps,
        // because 9 leaves the latch set and only 7.5 releases it.
        if (performedSquat) {
            if (x < xBottomLimit) {
                performedSquat = false;
            }
        } else if (x > xTopLimit) {
            performedSquat = true;
            squats++;
            // Energy is 0.2 kcal per rep, so 50 reps give 10 kcal.
            calories = 0.2 * squats;
            SpeechManager mgr = speechHelper;
            // Each rep's beep runs on its own thread, and only once the generator exists and sound
            // is on.
            if (mgr != null && mgr.toneGenerator != null && mgr.soundEnabled) {
                new ToneThread(mgr, 1).start();
            }
            squatsText.setText("" + squats);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Reads the sound and voice settings into the switches' flags and the speech manager. */
    public final void loadSettings() {
        // Both default to on when never stored.
        soundOn = prefs.getBoolean("isSoundOn", true);
        voiceOn = prefs.getBoolean("isVoiceOn", true);
        // Without a speech manager only the flags change.
        if (speechHelper != null) {
            speechHelper.soundEnabled = soundOn;
            speechHelper.speechEnabled = voiceOn;
        }
    }
}
