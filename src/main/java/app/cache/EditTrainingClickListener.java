/*
 * Handles the buttons of the EditTraining screen, choosing its action from the mode fixed at
 * construction. Mode 0 closes the screen; modes 1 and 2 open an input dialog for calories or
 * squats whose OK button is wired to an ActionDialogListener holding this listener. Any other mode
 * validates the values collected on the activity, overwrites the row whose ID is workoutId with
 * them, then opens the Report screen for that id and finishes. When validation fails nothing is
 * written and the screen stays open behind a toast.
 */
package app.cache;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.renreto.squats.EditTraining;
import com.renreto.squats.R;
import com.renreto.squats.Report;

import helpers.LabelUtils;
import format.TimeFormatter;

public final class EditTrainingClickListener implements View.OnClickListener {
    /**
     * Chosen per button at construction; 0, 1 and 2 have dedicated branches, every other value
     * means save.
     */
    public final int mode;
    public final EditTraining training;

    public EditTrainingClickListener(EditTraining activity, int mode) {
        this.mode = mode;
        this.training = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.training.finish();
                return;
            case 1:
                EditTraining activity = this.training;
                // The field is kept on the activity rather than in a local, because it must
                // outlive this call; the OK button's listener receives this listener, through
                // which the activity and its field are reachable.
                activity.caloriesField = new EditText(activity);
                activity.caloriesField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Five characters allow values like 123.4; decimal input is enabled only for
                // calories.
                activity.caloriesField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5)});
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getResources().getString(R.string.Calories));
                builder.setView(activity.caloriesField);
                // A null listener makes Cancel simply dismiss the dialog without touching the
                // activity.
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setPositiveButton(
                    activity.getResources().getString(R.string.OK),
                    new ActionDialogListener(7, this));
                activity.dialog = builder.create();
                // If the window cannot be obtained or configured, the stack trace is printed and
                // the dialog still opens, only without the keyboard forced up.
                try {
                    // Opens the keyboard together with the dialog.
                    activity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                activity.dialog.show();
                return;
            case 2:
                EditTraining activity2 = this.training;
                activity2.squatsField = new EditText(activity2);
                activity2.squatsField.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Six digits cap squats at 999999, and the plain number type rejects decimals and
                // signs.
                activity2.squatsField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)});
                AlertDialog.Builder squatsDialog = new AlertDialog.Builder(activity2);
                squatsDialog.setTitle(activity2.getResources().getString(R.string.squats));
                squatsDialog.setView(activity2.squatsField);
                squatsDialog.setNegativeButton(android.R.string.cancel, null);
                squatsDialog.setPositiveButton(
                    activity2.getResources().getString(R.string.OK),
                    new ActionDialogListener(8, this));
                activity2.dialog = squatsDialog.create();
                try {
                    activity2.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                activity2.dialog.show();
                return;
            default:
                EditTraining activity3 = this.training;
                // Every value must be positive except month, which may be 0 because it is held
                // zero-based here and shifted below; one failing check skips the whole save.
                if (activity3.squats > 0
                        && activity3.duration > 0.0d
                        && activity3.calories > 0.0d
                        && activity3.startMillis > 0.0d
                        && activity3.year > 0
                        && activity3.month >= 0
                        && activity3.day > 0) {
                    // STOP_TIME is formatted from duration plus startMillis, while TIME_MILISEC
                    // below stores duration alone.
                    String stopTime = TimeFormatter.formatDateTime(activity3.duration + activity3.startMillis);
                    int squats = activity3.squats;
                    double durationMillis = activity3.duration;
                    double calories = activity3.calories;
                    String startTime = activity3.time;
                    int year = activity3.year;
                    // Converts the zero-based month to the 1 to 12 stored in MONTH, e.g. 11
                    // becomes 12, matching what PractiseTask writes on insert.
                    int month = activity3.month + 1;
                    int day = activity3.day;
                    // Wraps a stored month of 12, which would become 13 after the shift, back to
                    // 1.
                    if (month == 13) {
                        month = 1;
                    }
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity3);
                    int selectedId = activity3.workoutId;
                    // Opens the handle through the helper's public field and updates directly,
                    // writing the same eight columns insertRecord uses.
                    databaseHelper.database = databaseHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("SQUATS", Integer.valueOf(squats));
                    values.put("CALORIES", Double.valueOf(calories));
                    values.put("TIME_MILISEC", Double.valueOf(durationMillis));
                    values.put("START_TIME", startTime);
                    values.put("STOP_TIME", stopTime);
                    values.put("YEAR", Integer.valueOf(year));
                    values.put("MONTH", Integer.valueOf(month));
                    values.put("DAY", Integer.valueOf(day));
                    // Only the row with ID workoutId is changed; if none matches, nothing is
                    // written yet Report still opens.
                    databaseHelper.database.update("main_table", values, LabelUtils.concatInt("ID = ", selectedId), null);
                    databaseHelper.database.close();
                    databaseHelper.close();
                    // Report receives the edited row's id under the extra key "id", then this
                    // screen finishes so Back does not return to the editor.
                    Intent reportIntent = new Intent(activity3, Report.class);
                    reportIntent.putExtra("id", activity3.workoutId);
                    activity3.startActivity(reportIntent);
                    activity3.finish();
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT; the activity is left open so the user can
                // correct the values.
                Toast.makeText(activity3.getApplicationContext(), activity3.getResources().getString(R.string.Error_saving_data), 0).show();
                return;
        }
    }
}
