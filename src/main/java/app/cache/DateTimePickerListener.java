/*
 * Opens a date or time picker for the manual-entry screen, seeded from the given Calendar. Mode 0
 * shows a DatePickerDialog and any other value shows a TimePickerDialog. Both pass this object to
 * the result listener with mode 0, which routes the chosen value back to this listener's activity
 * and text view.
 */
package app.cache;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.renreto.squats.AddManually;

import java.util.Calendar;

public final class DateTimePickerListener implements View.OnClickListener {
    public final AddManually activity;
    public final Calendar calendar;
    public final TextView valueView;
    public final int mode;

    public DateTimePickerListener(AddManually activity, Calendar calendar, TextView textView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.calendar = calendar;
        this.valueView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The picker's result listener casts its owner back to this class, so valueView and
        // activity must be set for the result to reach the screen.
        switch (this.mode) {
            case 0:
                Calendar calendar = this.calendar;
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on the calendar's date.
                new DatePickerDialog(this.activity,
                        new DatePickerListener(this,
                                0),
                        calendar.get(1),
                        calendar.get(2),
                        calendar.get(5)).show();
                return;
            default:
                Calendar calendar2 = this.calendar;
                // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, and true asks for a 24-hour picker.
                new TimePickerDialog(this.activity,
                        new TimePickerListener(this,
                                0),
                        calendar2.get(11),
                        calendar2.get(12),
                        true).show();
                return;
        }
    }
}
