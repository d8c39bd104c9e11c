/*
 * Change listener for the sound switch (kind 0) and the voice switch (other kinds). Each change is
 * saved as isSoundOn or isVoiceOn, copied to the Training flag and passed on to the speaker.
 */
package app.cache;

import android.widget.CompoundButton;

import helpers.LabelUtils;

import com.renreto.squats.Training;

public final class TrainingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final Training training;
    public final int kind;

    public TrainingSwitchListener(Training training, int kind) {
        this.kind = kind;
        this.training = training;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (kind != 0) {
            Training t = this.training;
            LabelUtils.putBoolean(t.prefs, "isVoiceOn", checked);
            t.voiceOn = checked;
            // A null speaker skips only the speaker update; the preference and the flag are still
            // written.
            if (t.speaker != null) {
                t.speaker.speechEnabled = checked;
            }
        } else {
            Training t = this.training;
            LabelUtils.putBoolean(t.prefs, "isSoundOn", checked);
            t.soundOn = checked;
            if (t.speaker != null) {
                t.speaker.soundEnabled = checked;
            }
        }
    }
}
