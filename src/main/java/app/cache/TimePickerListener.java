/*
 * Receives the time chosen in a TimePickerDialog and writes it back to the screen that opened it.
 * Mode 0 expects a DateTimePickerListener tied to AddManually, and any other value expects a
 * DateTimePickerClick tied to EditTraining. Each branch stores the formatted time text, shows it
 * in the owner's view and stores the start as milliseconds since midnight.
 */
package app.cache;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.renreto.squats.AddManually;
import com.renreto.squats.EditTraining;

import format.TimeFormatter;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final View.OnClickListener owner;
    public final int mode;

    public TimePickerListener(View.OnClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (this.mode) {
            case 0:
                DateTimePickerListener listener = (DateTimePickerListener) this.owner;
                AddManually addManually = listener.activity;
                // The text form is saved with the record as its start time, while startMillis is
                // used to compute the stop time.
                addManually.time = TimeFormatter.formatTime(hourOfDay, minute);
                listener.valueView.setText(addManually.time);
                // For example, 09:30 gives 9 * 3600000 + 30 * 60000 = 34200000. The largest value,
                // 23:59, is 86340000, which fits in an int. Midnight gives 0, which the save check
                // in AddManuallyClickListener treats as unset.
                addManually.startMillis = (hourOfDay * 3600000) + (minute * 60000);
                return;
            default:
                DateTimePickerClick editListener = (DateTimePickerClick) this.owner;
                EditTraining editTraining = editListener.training;
                editTraining.time = TimeFormatter.formatTime(hourOfDay, minute);
                editListener.valueView.setText(editTraining.time);
                // This uses the same milliseconds-since-midnight scale as the AddManually branch.
                editTraining.startMillis = (hourOfDay * 3600000) + (minute * 60000);
                return;
        }
    }
}
