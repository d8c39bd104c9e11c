/*
 * Lets a tap on a settings row flip its sound switch (mode 0) or its voice switch. The new state
 * is the inverse of practise's stored flag, not of the switch itself. In the sound and voice
 * dialog, setChecked then fires the switch's PractiseToggleListener, which updates that flag so
 * the next tap flips it back.
 */
package app.cache;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.renreto.squats.Practise;

public final class ToggleSwitchClick implements View.OnClickListener
{
    public final SwitchCompat toggleSwitch;
    public final int mode;
    public final Practise practise;

    public ToggleSwitchClick(Practise activity, SwitchCompat toggleSwitch, int mode)
    {
        this.mode = mode;
        practise = activity;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            case 0: {
                boolean checked = !(practise.soundOn);

                toggleSwitch.setChecked(checked);
                break;
            }
            default:
                boolean checked = !(practise.voiceOn);

                toggleSwitch.setChecked(checked);
                break;
        }
    }
}
