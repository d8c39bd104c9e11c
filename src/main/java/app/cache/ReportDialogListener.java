/*
 * Handles the two buttons of the level dialog on the report screen. Action 0 raises the report's
 * trainingNumber by one, up to 30, and any other value lowers it by one, down to 1. Both branches
 * save the value under "trainingNumber" and dismiss the dialog.
 */
package app.cache;

import android.content.SharedPreferences;
import android.view.View;

import com.renreto.squats.Report;

public final class ReportDialogListener implements View.OnClickListener {
    public final Report report;
    public final int action;
    public final SharedPreferences preferences;

    public ReportDialogListener(Report report, SharedPreferences sharedPreferences, int action) {
        this.action = action;
        this.report = report;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Report report = this.report;
                int current = report.trainingNumber;
                // The cap of 30 matches the 30-step program shown by PlanFragment. At 30 a click
                // leaves the value unchanged.
                if (current < 30) {
                    report.trainingNumber = current + 1;
                }
                // The value is written even at the bound, so the preference always equals
                // trainingNumber. apply() saves asynchronously.
                this.preferences.edit().putInt("trainingNumber", report.trainingNumber).apply();
                report.levelDialog.dismiss();
                return;
            default:
                Report report2 = this.report;
                int current2 = report2.trainingNumber;
                // The floor is 1, not 0. A value of 1 or less is left as it is and still written
                // back.
                if (current2 > 1) {
                    report2.trainingNumber = current2 - 1;
                }
                this.preferences.edit().putInt("trainingNumber", report2.trainingNumber).apply();
                // The dialog is dismissed after the preference edit is queued, whether or not the
                // value changed.
                report2.levelDialog.dismiss();
                return;
        }
    }
}
