/*
 * Runs a five-set squat workout whose reps are counted from accelerometer readings. onCreate
 * parses the five set sizes from intent extras, shows them with the stored maximum, and loads ads
 * unless showAds is false. It then starts the ready countdown, a TrainingThread, a screen-state
 * receiver and the chronometer. onSensorChanged counts a rep on each rise of the x value above
 * xTopLimit after it has dropped below xBottomLimit, and calls advanceSet when the current set
 * reaches zero. advanceSet starts a timed rest, or after the fifth set finishes the workout
 * through stopTraining. Helper listeners and timers receive this activity and work on its public
 * fields.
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
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.up;
import com.google.android.gms.internal.ads.ye0;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import request.LoadRequest;
import request.RequestBuilder;

import interstitial.FullScreenLoader;

import java.util.Calendar;
import java.util.Locale;

import app.cache.ActionCountdownTimer;
import app.cache.ActionDialogListener;
import app.cache.BackPressedCallback;
import app.cache.DatabaseHelper;
import app.cache.InterstitialCallback;
import app.cache.InterstitialLoadCallback;
import app.cache.ReadyCountdownTimer;
import app.cache.ScreenStateReceiver;
import app.cache.SpeechManager;
import app.cache.ToneThread;
import app.cache.TrainingClickListener;
import app.cache.TrainingThread;

import format.TimeFormatter;

public class Training extends BaseActivity implements SensorEventListener {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Rep counts of the five sets, parsed from the graphNumb1 to graphNumb5 extras; advanceSet
     * rebuilds the running totals from them.
     */
    public int squatsSet1, squatsSet2, squatsSet3, squatsSet4, squatsSet5;

    // training
    public int recordId = 1;
    public Chronometer chronometer;
    public TextView overall;
    public Button button;
    public Button button2;
    public TextView squatsTitleText, squatsText, setsText1, setsText2, setsText3, setsText4, setsText5;
    /**
     * Reps count only while this is true; advanceSet clears it when a set ends.
     */
    public boolean trainingState = false;
    public String startTime;
    public String endTime;
    public boolean started = false;

    /**
     * Latch between the two thresholds, so one up-and-down movement counts as exactly one rep.
     */
    public boolean performedSquat = false;
    /**
     * Recomputed as 0.2 per counted rep, so 25 reps give 5.0.
     */
    public double calories = 0.0;
    public int squatCounter = 0;
    public TimeFormatter timeFormatter;
    public AlertDialog dialog;
    public double lastDelta = 0.0;
    public int sensitivityIndex;
    public int countdownSeconds;

    // sensor and sound
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public SpeechManager speaker;
    public boolean soundOn, voiceOn, autoBackup;

    /**
     * Same defaults as the preference reads in onCreate. The gap between the two limits keeps
     * small jitter around one value from counting extra reps.
     */
    public float xBottomLimit = 8.0F, xTopLimit = 10.0F;

    // set
    public int iSets = 1, squatsToDo = 0, squatsToDoAll = 0;

    // timers
    public ActionCountdownTimer breakCountdown;
    public ReadyCountdownTimer readyCountdown;
    public int plusPause = 0;
    /**
     * True from startCountdown until advanceSet ends a set; openReport adds type 1 to its intent
     * when this is false.
     */
    public boolean _active = true;

    // ads
    public AdView adView;
    public up interstitialAd;

    // prefs
    public SharedPreferences prefs;
    public ScreenStateReceiver screenReceiver;
    /**
     * Rest length in ms, chosen in advanceSet: 30000 after sets 1 and 3, and 60000 after sets 2
     * and 4.
     */
    public long pauseTimer = 30000L;
    /** Reps of the set about to start, and the duration in ms of the saved workout. */
    public int currentSetSquats;
    public double durationMillis;

    /**
     * Cancel closes the dialog without further action; OK passes control to ActionDialogListener
     * with code 12.
     */
    public static void showExitDialog(Training activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.ic_warning_black_24dp);
        builder.setTitle(R.string.exitTrainingTitle);
        builder.setMessage(activity.getString(R.string.exitTrainingText));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new ActionDialogListener(12, activity));
        builder.show();
    }

    /**
     * Passes recordId as "id" and finishes this activity, so going back from the report does not
     * return to the workout.
     */
    public static void openReport(final Training activity) {
        Intent intent = new Intent(activity, Report.class);
        intent.putExtra("id", activity.recordId);
        if (!activity._active) {
            intent.putExtra("type", 1);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.relLayTraining));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        final Intent intent = getIntent();
        final String graphSquats1 = intent.getStringExtra("graphNumb1");
        final String graphSquats2 = intent.getStringExtra("graphNumb2");
        final String graphSquats3 = intent.getStringExtra("graphNumb3");
        final String graphSquats4 = intent.getStringExtra("graphNumb4");
        final String graphSquats5 = intent.getStringExtra("graphNumb5");

        button = findViewById(R.id.btnSkipPause);
        button2 = findViewById(R.id.btnSecondsMore);
        squatsText = findViewById(R.id.tvSquats);
        overall = findViewById(R.id.tvOverallToGo);
        squatsTitleText = findViewById(R.id.tvSquatsTitle);
        chronometer = findViewById(R.id.chronometer2);
        setsText1 = findViewById(R.id.tvSets1);
        setsText2 = findViewById(R.id.tvSets2);
        setsText3 = findViewById(R.id.tvSets3);
        setsText4 = findViewById(R.id.tvSets4);
        setsText5 = findViewById(R.id.tvSets5);
        ImageView ivSound = findViewById(R.id.ivSoundSettings);
        ImageView ivSensivity = findViewById(R.id.ivSensitivitySettings);
        TextView tvRecord = findViewById(R.id.tvRecord);

        adView = findViewById(R.id.adView);

        timeFormatter = new TimeFormatter();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        speaker = new SpeechManager(this);

        prefs = getSharedPreferences("qA1sa2", MODE_PRIVATE);

        // read maximum squats
        final DatabaseHelper dbTmp = new DatabaseHelper(Training.this);
        int max = dbTmp.getMaxSquats();
        dbTmp.close();

        // All five extras must be integer strings, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text.
        squatsSet1 = Integer.parseInt(graphSquats1);
        squatsSet2 = Integer.parseInt(graphSquats2);
        squatsSet3 = Integer.parseInt(graphSquats3);
        squatsSet4 = Integer.parseInt(graphSquats4);
        squatsSet5 = Integer.parseInt(graphSquats5);

        // For example, sets of 10, 12, 8, 8 and 15 give an overall target of 53.
        squatsToDoAll = squatsSet1 + squatsSet2 + squatsSet3 + squatsSet4 + squatsSet5;

        squatsText.setText("5");
        tvRecord.setText("" + max);
        setsText1.setText("" + squatsSet1);
        setsText2.setText("" + squatsSet2);
        setsText3.setText("" + squatsSet3);
        setsText4.setText("" + squatsSet4);
        setsText5.setText("" + squatsSet5);
        overall.setText("" + squatsToDoAll);

        // read sound
        readSound();

        // Stored thresholds replace the field defaults and fall back to the same values, 8 and 10.
        autoBackup = prefs.getBoolean("isAutoBackup", false);
        xBottomLimit = prefs.getFloat("xBottomLimit", 8);
        xTopLimit = prefs.getFloat("xTopLimit", 10);

        // set button click handlers
        button.setOnClickListener(new TrainingClickListener(this, 1));
        button2.setOnClickListener(new TrainingClickListener(this, 3));
        ivSound.setOnClickListener(new TrainingClickListener(this, 4));
        ivSensivity.setOnClickListener(new TrainingClickListener(this, 5));

        // ad
        if (prefs.getBoolean("showAds", true)) {
            // Each ad load sits in its own try block, so an ad failure does not stop the workout
            // from starting.
            try {
                RequestBuilder adBuilder = new RequestBuilder(2);
                LoadRequest adRequest = new LoadRequest(adBuilder);
                adView.a(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView.setAdListener(new ye0(this, 3));
            try {
                RequestBuilder adBuilder2 = new RequestBuilder(2);
                LoadRequest adRequest2 = new LoadRequest(adBuilder2);
                InterstitialCallback fullScreenContentCallback = new InterstitialCallback(Training.this, 2);
                FullScreenLoader.load(Training.this, "YOUR_AD_UNIT_ID", adRequest2, new InterstitialLoadCallback(this, fullScreenContentCallback, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        started = true;

        startCountdown();

        // The screen stays on for the whole workout; stopTraining clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        new TrainingThread(this, 0).start();

        // The locale affects only calendar conventions; hour and minute come from the device's
        // default time zone.
        final Calendar c = Calendar.getInstance(Locale.GERMANY);

        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);

        startTime = timeFormatter.formatTime(hours, minutes);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenStateReceiver(8, this);
        // Unregistered either in stopTraining or, if the screen closes before that, in onDestroy.
        registerReceiver(screenReceiver, filter);

        // A base of the current elapsed time makes the chronometer start from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

        getBackDispatcher().addCallback(this, new BackPressedCallback(this, 4));
    }

    @Override
    public final void onDestroy() {
        // stopTraining also shuts this down and nulls it; the null check avoids a second shutdown.
        // A screen closed mid-workout lets its timers, sensor listener and receiver go here too.
        if (speaker != null) {
            if (breakCountdown != null) {
                breakCountdown.cancel();
            }
            // No null check is used here, because startCountdown assigns readyCountdown during
            // onCreate.
            readyCountdown.cancel();
            sensorManager.unregisterListener(this);
            unregisterReceiver(screenReceiver);
            speaker.shutdown();
            speaker = null;
        }
        super.onDestroy();
    }


    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        Sensor mySensor = sensorEvent.sensor;

        if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            // Readings during the ready countdown and rests are dropped, so moving the phone then
            // counts nothing.
            if (!trainingState)
                return;

            // Only the x component is used, in m/s² with gravity included.
            float xDelta = sensorEvent.values[0];

            // Trace with limits 8 and 10: x rises 9 to 10.5 and a rep counts with the latch set.
            // Readings of 9.5 are then ignored, and 7.5 clears the latch so the next rise above 10
            // counts again.
            if (performedSquat) {
                if (xDelta < xBottomLimit) {
                    performedSquat = false;
                }
            } else {
                if (xDelta > xTopLimit) {
                    performedSquat = true;

                    // The counter is incremented before use, so calories always match the reps
                    // counted so far.
                    calories = 0.2 * (++squatCounter);
                    SpeechManager mgr = speaker;
                    // soundEnabled mirrors soundOn (see readSound), so the tone plays only with
                    // sound enabled.
                    if (mgr != null && mgr.toneGenerator != null && mgr.soundEnabled) {
                        new ToneThread(mgr, 1).start();
                    }
                    // The set ends only when this reaches exactly 0.
                    squatsToDo--;
                    squatsText.setText("" + squatsToDo);

                    // The overall count is floored at zero.
                    if (squatsToDoAll > 0) {
                        squatsToDoAll--;
                        overall.setText("" + squatsToDoAll);
                    }

                    if (squatsToDo == 0) {
                        advanceSet();
                    }

                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Reads the sound and voice settings and copies them into the speech manager. soundEnabled
     * gates the rep tone, speechEnabled the voice.
     */
    public final void readSound() {
        soundOn = prefs.getBoolean("isSoundOn", true);
        voiceOn = prefs.getBoolean("isVoiceOn", true);

        SpeechManager mgr = speaker;
        if (mgr != null) {
            mgr.soundEnabled = soundOn;
            mgr.speechEnabled = voiceOn;
        }
    }

    /**
     * Ends the current set and moves iSets to the next one. While iSets stays below 6, it shows
     * the rest state, rebuilds the remaining total and rep counter from the set sizes, speaks a
     * rest notice and starts a break timer of pauseTimer ms. At 6 it shows completion and stops
     * the training.
     */
    public final void advanceSet() {
        // Stops a ready countdown that may still be running, so the set's timers do not overlap.
        readyCountdown.cancel();
        _active = false;
        button.setText(getResources().getString(R.string.skipPause));
        button2.setText(getResources().getString(R.string.seconds30More));

        trainingState = false;

        // After the fifth set iSets becomes 6, which marks the workout as finished.
        iSets++;

        if (iSets < 6) {
            squatsTitleText.setText(getResources().getString(R.string.restNow));

            // Totals are rebuilt from the set sizes rather than the running counters. With sets of
            // 10, 12, 8, 8 and 15, reaching iSets 3 gives squatsToDoAll 31 and squatCounter 22.
            if (iSets == 2) {
                squatsToDoAll = squatsSet2 + squatsSet3 + squatsSet4 + squatsSet5;
                squatCounter = squatsSet1;
            } else if (iSets == 3) {
                squatsToDoAll = squatsSet3 + squatsSet4 + squatsSet5;
                squatCounter = squatsSet1 + squatsSet2;
            } else if (iSets == 4) {
                squatsToDoAll = squatsSet4 + squatsSet5;
                squatCounter = squatsSet1 + squatsSet2 + squatsSet3;
            } else if (iSets == 5) {
                squatsToDoAll = squatsSet5;
                squatCounter = squatsSet1 + squatsSet2 + squatsSet3 + squatsSet4;
            }

            overall.setText("" + squatsToDoAll);

            SpeechManager mgr = speaker;
            if (mgr != null) {
                BaseActivity ctx = mgr.activity;
                // Rests after sets 1 and 3 get the 30-second message and the others get the
                // 60-second one, each in one of two variants picked by fallbackToUs.
                if (iSets == 2 || iSets == 4) {
                    if (mgr.fallbackToUs) {
                        mgr.speak(ctx.getResources().getString(R.string.restFor30_v));
                    } else {
                        mgr.speak(ctx.getString(R.string.restFor30_v2));
                    }
                } else if (mgr.fallbackToUs) {
                    mgr.speak(ctx.getResources().getString(R.string.restFor60_v));
                } else {
                    mgr.speak(ctx.getString(R.string.restFor60_v2));
                }
            }
        } else {
            // When finished, the counter holds the full planned total whatever was actually
            // counted.
            squatCounter = squatsSet1 + squatsSet2 + squatsSet3 + squatsSet4 + squatsSet5;
            squatsTitleText.setText(getResources().getString(R.string.squats));
        }

        // At iSets 6 neither branch matches, so pauseTimer keeps its last value; no break timer
        // runs anyway.
        if (iSets != 2 && iSets != 4) {
            if (iSets == 3 || iSets == 5) {
                pauseTimer = 60000;
            }
        } else {
            pauseTimer = 30000;
        }

        // Counts completed workouts in preferences; apply writes them in the background.
        if (iSets == 6) {
            SharedPreferences.Editor editor = prefs.edit();
            int tmp = prefs.getInt("trainingNumber", 0);
            int newTmp = tmp + 1;
            editor.putInt("trainingNumber", newTmp).apply();
            setsText5.setBackgroundColor(getColor(R.color.setsBackground1));
            squatsTitleText.setVisibility(View.INVISIBLE);
            squatsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
            squatsText.setText(getResources().getString(R.string.completed));
            // stopTraining runs before the break-timer check below, which is skipped at iSets 6.
            stopTraining();
        }

        if (iSets < 6) {
            breakCountdown = new ActionCountdownTimer(this, pauseTimer);
            breakCountdown.start();
        }
    }

    /**
     * Puts the buttons into working-phase labels and starts a ReadyCountdownTimer with code 2.
     */
    public final void startCountdown() {
        _active = true;
        button.setText(getResources().getString(R.string.DONE));
        button2.setText(getResources().getString(R.string.abort));

        readyCountdown = new ReadyCountdownTimer(this, 2);
        readyCountdown.start();
    }

    /**
     * Releases everything the workout holds. Each step that can throw is wrapped on its own, so a
     * failed step does not skip the rest. For example, unregisterReceiver throws
     * IllegalArgumentException when the receiver is not registered.
     */
    public final void stopTraining() {
        if (breakCountdown != null) {
            breakCountdown.cancel();
        }

        if (readyCountdown != null) {
            readyCountdown.cancel();
        }

        try {
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }

        chronometer.stop();

        // Setting speaker to null makes onDestroy skip its cleanup block, and makes readSound and
        // advanceSet skip speech.
        if (speaker != null) {
            speaker.shutdown();
            speaker = null;
        }

        // Starts TrainingThread with mode 1 only after all sensors, timers and the speaker are
        // stopped.
        new TrainingThread(this,  1).start();

    }
}
