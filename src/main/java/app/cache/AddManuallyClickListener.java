/*
 * Handles the buttons of the manual-entry screen: action 0 closes it, 1 and 2 open input dialogs
 * for calories and squats, and any other value saves the entry. The dialog paths store their
 * EditText and dialog on the AddManually activity, and the OK button is handed to
 * ActionDialogListener. The save path reads the values that the pickers and dialogs left on the
 * activity. It writes one row through DatabaseHelper only when every value is set.
 */
package app.cache;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.renreto.squats.AddManually;
import com.renreto.squats.R;

import format.TimeFormatter;

public final class AddManuallyClickListener implements View.OnClickListener {
    public final AddManually activity;
    public final int action;


    /**
     * The same class serves several buttons, and the action code chosen here decides which branch
     * onClick takes.
     */
    public AddManuallyClickListener(AddManually activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddManually addManually = this.activity;
        switch (this.action) {
            case 0:
                addManually.finish();
                return;
            case 1:
                // A new EditText is built on each click and stored on the activity, so the field
                // always points at the input of the dialog opened last.
                addManually.caloriesInput = new EditText(addManually);
                // 8194 combines the Android number class with its decimal flag, which allows a
                // fractional calorie value.
                addManually.caloriesInput.setInputType(8194);
                addManually.caloriesInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                AlertDialog.Builder builder = new AlertDialog.Builder(addManually);
                builder.setTitle(addManually.getResources().getString(R.string.Calories));
                builder.setView(addManually.caloriesInput);
                builder.setNegativeButton(android.R.string.cancel, null);
                // Action code 0 and this listener are passed on, which gives the OK handler access
                // to the activity and its calories field.
                builder.setPositiveButton(addManually.getResources().getString(R.string.OK), new ActionDialogListener(0, this));
                // The dialog is stored on the activity rather than held locally, so it stays
                // reachable after this method returns.
                addManually.dialog = builder.create();
                try {
                    // SOFT_INPUT_STATE_VISIBLE opens the keyboard when the dialog gets
                    // focus. If this call fails, only the keyboard request is lost and the dialog
                    // is still shown.
                    addManually.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addManually.dialog.show();
                return;
            case 2:
                addManually.squatsInput = new EditText(addManually);
                // Input type 2 is the plain number class, so squats take whole numbers only, up to
                // six digits.
                addManually.squatsInput.setInputType(2);
                addManually.squatsInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                AlertDialog.Builder builder2 = new AlertDialog.Builder(addManually);
                builder2.setTitle(addManually.getResources().getString(R.string.squats));
                builder2.setView(addManually.squatsInput);
                builder2.setNegativeButton(android.R.string.cancel, null);
                builder2.setPositiveButton(addManually.getResources().getString(R.string.OK), new ActionDialogListener(1, this));
                addManually.dialog = builder2.create();
                try {
                    addManually.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                addManually.dialog.show();
                return;
            default:
                // Month is checked with < 0 rather than <= 0 because the date picker delivers
                // January as 0; every other value must be positive, or the entry is not saved.
                if (addManually.squats <= 0 || addManually.durationMillis <= 0.0d || addManually.calories <= 0.0d || addManually.startMillis <= 0.0d || addManually.year <= 0 || addManually.month < 0 || addManually.day <= 0) {
                    Toast.makeText(addManually.getApplicationContext(), addManually.getResources().getString(R.string.Error_saving_data), 0).show();
                    return;
                }
                // The stop time is the start plus the duration, both in milliseconds. For example,
                // a start of 09:30 (34200000) plus 600000 gives 34800000, which is formatted as
                // 09:40.
                String stopTime = TimeFormatter.formatDateTime(addManually.startMillis + addManually.durationMillis);
                double durationMillis = addManually.durationMillis;
                int squats = addManually.squats;
                double calories = addManually.calories;
                String startTime = addManually.time;
                int year = addManually.year;
                int month = addManually.month;
                int day = addManually.day;
                // Calendar months are zero-based, the database stores 1..12
                int monthNumber = month + 1;
                if (monthNumber == 13) {
                    monthNumber = 1;
                }
                // The helper is closed right after the insert, and the screen finishes only after
                // the write.
                DatabaseHelper databaseHelper = new DatabaseHelper(addManually);
                databaseHelper.insertRecord(squats, calories, durationMillis, startTime, stopTime, year, monthNumber, day);
                databaseHelper.close();
                addManually.finish();
                return;
        }
    }
}
