package app.cache;

import android.content.SharedPreferences;
import android.view.View;

import com.renreto.squats.Report;

/**
 * Adjusts the stored training number. Action 0 raises it to at most 30, and any other action
 * lowers it to at least 1. PlanFragment reads the result from "trainingNumber".
 */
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
                int current = report.sortOrder;
                if (current < 30) {
                    report.sortOrder = current + 1;
                }
                // The value is written even at the bound, so the preference always equals
                // sortOrder. apply() saves asynchronously.
                this.preferences.edit().putInt("trainingNumber", report.sortOrder).apply();
                report.deleteDialog.dismiss();
                return;
            default:
                Report report2 = this.report;
                int current2 = report2.sortOrder;
                if (current2 > 1) {
                    report2.sortOrder = current2 - 1;
                }
                this.preferences.edit().putInt("trainingNumber", report2.sortOrder).apply();
                report2.deleteDialog.dismiss();
                return;
        }
    }
}
