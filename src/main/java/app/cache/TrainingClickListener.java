/*
 * Handles the Training screen's buttons and its two settings dialogs, with kind choosing the
 * action. The default kind opens the sensitivity dialog: it reloads the limits, maps the top limit
 * to a seek position and wires OK to kind 0, which turns the position back into limits, saves them
 * and closes the dialog. Kind 4 opens the sound and voice dialog, with OK as kind 2. Kinds 1 and 3
 * act on the break when training._active is false, and otherwise advance the set or ask to exit.
 * Both dialogs are stored in training.dialog.
 */
package app.cache;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.renreto.squats.R;
import com.renreto.squats.Training;

public final class TrainingClickListener implements View.OnClickListener {
    public final int kind;
    public final Training training;

    public TrainingClickListener(Training training, int kind) {
        this.kind = kind;
        this.training = training;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        Training training = this.training;
        switch (kind) {
            // Kind 0 is OK in the sensitivity dialog. Higher seek positions narrow the band, from
            // 7.7–11.5 at 0 to 8.3–8.5 at 4. Any level outside 0–4 keeps the current limits.
            case 0:
                int sensitivityIndex = training.sensitivityIndex;
                if (sensitivityIndex == 0) {
                    training.xBottomLimit = 7.7f;
                    training.xTopLimit = 11.5f;
                } else if (sensitivityIndex == 1) {
                    training.xBottomLimit = 7.9f;
                    training.xTopLimit = 10.5f;
                } else if (sensitivityIndex == 2) {
                    training.xBottomLimit = 8.0f;
                    training.xTopLimit = 10.0f;
                } else if (sensitivityIndex == 3) {
                    training.xBottomLimit = 8.1f;
                    training.xTopLimit = 9.5f;
                } else if (sensitivityIndex == 4) {
                    training.xBottomLimit = 8.3f;
                    training.xTopLimit = 8.5f;
                }
                // Each limit goes in its own edit, and apply writes it to disk without blocking.
                training.prefs.edit().putFloat("xBottomLimit", training.xBottomLimit).apply();
                training.prefs.edit().putFloat("xTopLimit", training.xTopLimit).apply();
                training.dialog.dismiss();
                return;
            case 1:
                if (training._active) {
                    training.advanceSet();
                    return;
                } else {
                    // Skips the rest of the break: the break timer is cancelled before the next
                    // countdown starts.
                    training.breakCountdown.cancel();
                    training.startCountdown();
                    return;
                }
            case 2:
                training.dialog.dismiss();
                return;
            case 3:
                if (training._active) {
                    Training.showExitDialog(training);
                    return;
                } else {
                    training.breakCountdown.cancel();
                    // Adds 30 s to the seconds left from the last tick: 12 s left gives 42000 ms.
                    // A new kind 2 timer replaces the cancelled one.
                    training.pauseTimer = (training.countdownSeconds + 30) * 1000;
                    training.breakCountdown = new ActionCountdownTimer(training, training.pauseTimer);
                    training.breakCountdown.start();
                    return;
                }
            case 4:
                AlertDialog.Builder builder = new AlertDialog.Builder(training);
                LayoutInflater inflater = training.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.voice_sound_settings, null);
                builder.setView(dialogView);
                SwitchCompat swSound = dialogView.findViewById(R.id.swSound);
                SwitchCompat swVoice = dialogView.findViewById(R.id.swVoice);
                LinearLayout linSound = dialogView.findViewById(R.id.linLaySound);
                LinearLayout linVoice = dialogView.findViewById(R.id.linLayVoice);
                Button btnOk = dialogView.findViewById(R.id.btnOK);
                // readSound is called before soundOn and voiceOn are read for the switches.
                training.readSound();
                // Each change listener is attached before its setChecked, so setting the first
                // state can fire it and save that same value again.
                swSound.setOnCheckedChangeListener(new TrainingSwitchListener(training, 0));
                swSound.setChecked(training.soundOn);
                linSound.setOnClickListener(new SwitchToggleListener(training, swSound, 0));
                swVoice.setOnCheckedChangeListener(new TrainingSwitchListener(training, 1));
                swVoice.setChecked(training.voiceOn);
                linVoice.setOnClickListener(new SwitchToggleListener(training, swVoice, 1));
                // OK is a new listener of kind 2, which only dismisses the dialog.
                btnOk.setOnClickListener(new TrainingClickListener(training, 2));
                // dialog is reused, so the OK button (kind 2) dismisses whichever dialog was
                // stored last.
                training.dialog = builder.create();
                training.dialog.show();
                return;
            default:
                // The defaults 8.0 and 10.0 are the band for index 2, so with no saved limits the
                // seek bar opens at 2.
                training.xBottomLimit = training.prefs.getFloat("xBottomLimit", 8.0f);
                training.xTopLimit = training.prefs.getFloat("xTopLimit", 10.0f);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(training);
                LayoutInflater inflater2 = training.getLayoutInflater();
                View dialogView2 = inflater2.inflate(R.layout.sensitivity_settings, null);
                builder2.setView(dialogView2);
                Button btnOk2 = dialogView2.findViewById(R.id.btnOK);
                SeekBar seekBar = dialogView2.findViewById(R.id.seekBarSensitivity);
                // Exact comparisons work because these limits are exactly representable in float
                // and double. A limit matching none leaves sensitivityIndex unchanged.
                double currentTopLimit = (double) training.xTopLimit;
                if (currentTopLimit == 11.5d) {
                    training.sensitivityIndex = 0;
                } else if (currentTopLimit == 10.5d) {
                    training.sensitivityIndex = 1;
                } else if (training.xTopLimit == 10.0f) {
                    training.sensitivityIndex = 2;
                } else if (currentTopLimit == 9.5d) {
                    training.sensitivityIndex = 3;
                } else if (currentTopLimit == 8.5d) {
                    training.sensitivityIndex = 4;
                }
                // Max 4 gives five positions, one for each band in kind 0.
                seekBar.setMax(4);
                seekBar.setProgress(training.sensitivityIndex);
                seekBar.setOnSeekBarChangeListener(new SeekBarListener(training, 1));
                // OK is a new kind 0 listener on the same Training, which saves the chosen band.
                btnOk2.setOnClickListener(new TrainingClickListener(training, 0));
                training.dialog = builder2.create();
                training.dialog.show();
                return;
        }
    }
}
