/*
 * Click handler for the row around a switch. It sets the switch to the opposite of the stored
 * Training flag, voice for non-zero kinds and sound for kind 0. When the state changes, setChecked
 * calls the switch's own change listener.
 */
package app.cache;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.renreto.squats.Training;

public final class SwitchToggleListener implements View.OnClickListener {
    public final int kind;
    public final Training training;
    public final SwitchCompat toggle;

    public SwitchToggleListener(Training training, SwitchCompat toggle, int kind) {
        this.kind = kind;
        this.training = training;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            boolean checked = !training.voiceOn;
            toggle.setChecked(checked);
        } else {
            boolean checked = !training.soundOn;
            toggle.setChecked(checked);
        }
    }
}
