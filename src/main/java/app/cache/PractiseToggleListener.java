/*
 * Keeps a sound or voice switch in step with the stored setting and the live speech helper. Mode 0
 * handles sound and any other mode handles voice. Each passes the new state with its own prefs key
 * to LabelUtils.putBoolean, then sets the practise flag and the matching speechHelper flag.
 */
package app.cache;

import android.widget.CompoundButton;

import com.renreto.squats.Practise;

public final class PractiseToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final Practise practise;
    public final int mode;

    public PractiseToggleListener(Practise activity, int mode)
    {
        this.mode = mode;
        practise = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (mode) {
            case 0:
                // The prefs call and the practise flag are updated even when speechHelper is
                // absent.
                helpers.LabelUtils.putBoolean(practise.prefs, "isSoundOn", isChecked);
                practise.soundOn = isChecked;
                // speechHelper may be null.
                if (practise.speechHelper != null) {
                    practise.speechHelper.soundEnabled = isChecked;
                }
                break;
            default:
                helpers.LabelUtils.putBoolean(practise.prefs, "isVoiceOn", isChecked);
                practise.voiceOn = isChecked;
                if (practise.speechHelper != null) {
                    practise.speechHelper.speechEnabled = isChecked;
                }
                break;
        }
    }
}
