/*
 * Writes a seek bar's position into sensitivityIndex on the owning activity, cast to Practise when
 * mode is 0 and to Training for any other mode. Only progress changes matter; touch start and stop
 * do nothing.
 */
package app.cache;

import android.widget.SeekBar;

import com.renreto.squats.Practise;
import com.renreto.squats.Training;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final base.BaseActivity owner;

    public SeekBarListener(base.BaseActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A mode that does not match the owner's real type throws ClassCastException on the first
        // change.
        switch (this.mode) {
            case 0:
                ((Practise) this.owner).sensitivityIndex = progress;
                return;
            default:
                ((Training) this.owner).sensitivityIndex = progress;
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
