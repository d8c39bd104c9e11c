/*
 * Applies the time chosen in the reminder's pickers. It copies hour and minute into the reminder,
 * refreshes the time button's label, saves both values, and reschedules an alarm that is already
 * on.
 */
package app.cache;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.renreto.squats.AppReminder;

public final class ReminderTimeListener implements DialogInterface.OnClickListener {
	public final AppReminder reminder;
	public final NumberPicker hourPicker;
	public final NumberPicker minutePicker;
	
	public ReminderTimeListener(AppReminder reminder, NumberPicker hourPicker, NumberPicker minutePicker) {
		this.reminder = reminder;
		this.hourPicker = hourPicker;
		this.minutePicker = minutePicker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		reminder.hour = hourPicker.getValue();
		reminder.minute = minutePicker.getValue();
		reminder.timeButton.setText(reminder.timeFormatter.formatTime(reminder.hour, reminder.minute));
		// Saved under "monH" and "monMin" no matter which days are enabled.
		reminder.prefs.edit().putInt("monH", reminder.hour).apply();
		reminder.prefs.edit().putInt("monMin", reminder.minute).apply();
		// Reschedule an active alarm with the new time
		if (reminder.alarmOn) {
			// The flag is cleared between cancelling and scheduling, so scheduleAlarm starts from
			// the off state.
			reminder.cancelAlarm(2);
			reminder.alarmOn = false;
			reminder.scheduleAlarm();
		}
	}
}
