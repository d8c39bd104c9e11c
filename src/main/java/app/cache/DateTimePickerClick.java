/*
 * Opens a date or time picker on click, seeded from the shared Calendar, and gives the picker a
 * listener built around this object so the chosen value can reach the calendar, the text view and
 * the EditTraining screen.
 */
package app.cache;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.renreto.squats.EditTraining;

import java.util.Calendar;

public final class DateTimePickerClick implements View.OnClickListener
{
    public final EditTraining training;
    public final Calendar calendar;
    public final TextView valueView;
    /**
     * 0 shows the date picker; any other value shows the time picker.
     */
    public final int mode;

    public DateTimePickerClick(EditTraining training, Calendar calendar, TextView valueView, int mode)
    {
        this.mode = mode;
        this.training = training;
        this.calendar = calendar;
        this.valueView = valueView;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode) {
            case 0:
                // Indexes 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; MONTH is
                // zero-based, which is what DatePickerDialog expects.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int dayOfMonth = calendar.get(5);

                new DatePickerDialog(this.training, new DatePickerListener(this, 1), year, month, dayOfMonth).show();

                break;
            default:
                // 11 and 12 are HOUR_OF_DAY and MINUTE, and the final true asks for a 24-hour
                // clock.
                int hour = calendar.get(11);
                int minute = calendar.get(12);
                new TimePickerDialog(training, new TimePickerListener(this, 1), hour, minute, true).show();

                break;
        }
    }
}
