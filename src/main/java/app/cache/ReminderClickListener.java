/*
 * Routes taps on the reminder screen by action code. Code 0 closes the screen and code 1 opens an
 * hour and minute picker. Codes 2 to 7 toggle the day with the same number through
 * AppReminder.toggleDay, and any other code toggles day 1.
 */
package app.cache;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

import com.renreto.squats.AppReminder;
import com.renreto.squats.R;

public final class ReminderClickListener implements View.OnClickListener {
	public final int action;
	public final AppReminder reminder;
	
	public ReminderClickListener(AppReminder reminder, int action) {
		this.action = action;
		this.reminder = reminder;
	}
	
	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0 -> {
				reminder.finish();
			}
			case 1 -> {
				AlertDialog.Builder builder = new AlertDialog.Builder(reminder);
				// The pickers start at the reminder's current hour and minute and are limited to
				// 0–23 and 0–59. OK hands both pickers to ReminderTimeListener, which reads them
				// only when pressed. Cancel has no listener and just closes the dialog.
				View timeView = reminder.getLayoutInflater().inflate(R.layout.duration_dialog2, null);
				builder.setView(timeView);
				final NumberPicker hourPicker = timeView.findViewById(R.id.npHour);
				hourPicker.setMinValue(0);
				hourPicker.setMaxValue(23);
				hourPicker.setValue(reminder.hour);
				final NumberPicker minutePicker = timeView.findViewById(R.id.npMinute);
				minutePicker.setMinValue(0);
				minutePicker.setMaxValue(59);
				minutePicker.setValue(reminder.minute);
				builder.setNegativeButton(android.R.string.cancel, null);
				builder.setPositiveButton(android.R.string.ok, new ReminderTimeListener(reminder, hourPicker, minutePicker));
				AlertDialog dialog = builder.create();
				dialog.show();
			}
			case 2 -> {
				AppReminder.toggleDay(reminder, 2);
			}
			case 3 -> {
				AppReminder.toggleDay(reminder, 3);
			}
			case 4 -> {
				AppReminder.toggleDay(reminder, 4);
			}
			case 5 -> {
				AppReminder.toggleDay(reminder, 5);
			}
			case 6 -> {
				AppReminder.toggleDay(reminder, 6);
			}
			case 7 -> {
				AppReminder.toggleDay(reminder, 7);
			}
			// Reached by every code other than 0 through 7.
			default -> {
				AppReminder.toggleDay(reminder, 1);
			}
		}
	}
}
