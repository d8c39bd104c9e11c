/*
 * Dispatches taps on the settings screen by action code. Codes 0 and 10 open other screens and 6
 * closes settings. Codes 1, 3, 5 and any unlisted code open dialogs whose confirm handlers are
 * ActionDialogListener instances, each with its own code and a reference back to this listener.
 * Codes 2, 4, 7, 8 and 9 flip a switch widget to the opposite of the matching field held by the
 * settings screen.
 */
package app.cache;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.renreto.squats.About;
import com.renreto.squats.AppSettings;
import com.renreto.squats.R;
import com.renreto.squats.TrainingDayList;

public final class SettingsClickListener implements View.OnClickListener {
	public final int action;
	public final AppSettings settings;
	
	public SettingsClickListener(AppSettings settings, int action) {
		this.action = action;
		this.settings = settings;
	}
	
	@Override
	public final void onClick(View v) {
		switch (action) {
			case 6 -> settings.finish();
			case 10 -> {
				settings.startActivity(new Intent(settings, TrainingDayList.class));
			}
			case 1 -> {
				AlertDialog.Builder backupDialog = new AlertDialog.Builder(settings);
				backupDialog.setIcon(R.mipmap.ic_warning_black_24dp);
				backupDialog.setTitle(R.string.backup);
				backupDialog.setMessage(settings.getString(R.string.backup_text));
				backupDialog.setNegativeButton(android.R.string.cancel, null);
				// Confirming runs ActionDialogListener code 3; cancel only closes the dialog.
				backupDialog.setPositiveButton(android.R.string.ok, new ActionDialogListener(3, this));
				backupDialog.show();
			}
			case 3 -> {
				AlertDialog.Builder restoreDialog = new AlertDialog.Builder(settings);
				restoreDialog.setIcon(R.mipmap.ic_warning_black_24dp);
				restoreDialog.setTitle(R.string.restore);
				restoreDialog.setMessage(settings.getString(R.string.restore_text));
				restoreDialog.setNegativeButton(android.R.string.cancel, null);
				// Restore confirms through ActionDialogListener code 4.
				restoreDialog.setPositiveButton(android.R.string.ok, new ActionDialogListener(4, this));
				restoreDialog.show();
			}
			case 8 -> {
				// Only the switch's checked state is set here; this method does not change the
				// soundOn field itself.
				settings.soundSwitch.setChecked(!settings.soundOn);
			}
			case 9 -> {
				settings.voiceSwitch.setChecked(!settings.voiceOn);
			}
			case 4 -> {
				settings.statBarSwitch.setChecked(!settings.statWithWorkouts);
			}
			case 5 -> {
				// A missing preference counts as Monday first and preselects item 0 of the day
				// array; false preselects item 1.
				boolean isMonday = settings.prefs.getBoolean("isMondayFirstDay", true);
				int checkedItem = isMonday ? 0 : 1;
				AlertDialog.Builder daysOfWeek = new AlertDialog.Builder(settings);
				daysOfWeek.setTitle(settings.getResources().getString(R.string.firstDayOfWeek));
				daysOfWeek.setSingleChoiceItems(settings.getResources().getStringArray(R.array.startDayOfWeek), checkedItem, new ActionDialogListener(5, this));
				// The dialog is kept in settings.dialog, so it can still be reached after this
				// method returns.
				settings.dialog = daysOfWeek.create();
				settings.dialog.show();
			}
			case 7 -> {
				settings.darkModeSwitch.setChecked(!settings.darkModeOn);
			}
			case 2 -> {
				settings.autoBackupSwitch.setChecked(!settings.autoBackup);
			}
			case 0 -> {
				settings.startActivity(new Intent(settings, About.class));
			}
			// Any code not listed above opens the non-cancellable reset prompt; Yes runs
			// ActionDialogListener code 6.
			default -> {
				new AlertDialog.Builder(settings)
					.setCancelable(false)
					.setTitle(R.string.Reset)
					.setMessage(R.string.Reset_training_text)
					.setPositiveButton(R.string.Yes, new ActionDialogListener(6, this))
					.setNegativeButton(R.string.No, new DialogDismissListener(0))
					.show();
			}
		}
	}
}
