/*
 * Receives the date chosen in a DatePickerDialog and writes it back to the screen that opened the
 * dialog. The mode selects the owner: 0 expects a DateTimePickerListener tied to AddManually, and
 * any other value expects a DateTimePickerClick tied to EditTraining. Either way, the raw year,
 * month and day go onto the activity, and a formatted date goes into the owner's text view.
 */
package app.cache;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;

import com.renreto.squats.AddManually;
import com.renreto.squats.EditTraining;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final View.OnClickListener owner;
    public final int mode;

    public DatePickerListener(View.OnClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The cast below must match the owner passed to the constructor; a mismatched mode throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                DateTimePickerListener listener = (DateTimePickerListener) this.owner;
                AddManually addManually = listener.activity;
                addManually.year = year;
                // The month stays zero-based as the picker gives it, so it can go straight into
                // Calendar.set. It is shifted to 1..12 only when saving.
                addManually.month = month;
                addManually.day = dayOfMonth;
                Calendar instance = Calendar.getInstance(Locale.GERMANY);
                // Hour, minute and second are zeroed so the formatted value depends only on the
                // chosen day.
                instance.set(year, month, dayOfMonth, 0, 0, 0);
                Date time = instance.getTime();
                // Android's DateFormat.getDateFormat follows the device's date settings, so the
                // shown text varies by locale, while the stored fields do not.
                addManually.date = DateFormat.getDateFormat(addManually).format(time);
                listener.valueView.setText(addManually.date);
                return;
            default:
                DateTimePickerClick editListener = (DateTimePickerClick) this.owner;
                EditTraining editTraining = editListener.training;
                editTraining.year = year;
                editTraining.month = month;
                editTraining.day = dayOfMonth;
                Calendar instance2 = Calendar.getInstance(Locale.GERMANY);
                instance2.set(year, month, dayOfMonth, 0, 0, 0);
                editTraining.dateStr = DateFormat.getDateFormat(editTraining).format(instance2.getTime());
                editListener.valueView.setText(editTraining.dateStr);
                return;
        }
    }
}
