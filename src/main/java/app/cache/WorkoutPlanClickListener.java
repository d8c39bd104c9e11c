/*
 * Handles the WorkoutPlan buttons: mode 0 closes the screen, any other mode starts training.
 * Before starting, while the showHowTo preference is true, it shows a how-to dialog whose continue
 * button and checkbox are handled by DialogConfirmListener; otherwise it calls openTraining
 * directly.
 */
package app.cache;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.renreto.squats.R;
import com.renreto.squats.WorkoutPlan;

public final class WorkoutPlanClickListener implements View.OnClickListener {
    public final int mode;
    public final WorkoutPlan plan;

    public WorkoutPlanClickListener(WorkoutPlan plan, int mode) {
        this.mode = mode;
        this.plan = plan;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.plan.finish();
                return;
            default:
                WorkoutPlan activity = this.plan;
                // The default of true means the how-to appears until something stores false under
                // showHowTo.
                if (activity.prefs.getBoolean("showHowTo", true)) {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.squats_dialog);
                    Button confirmButton = (Button) dialog.findViewById(R.id.btnContinue);
                    CheckBox dontShowAgainBox = (CheckBox) dialog.findViewById(R.id.howToChb);
                    confirmButton.setOnClickListener(new DialogConfirmListener(activity, dontShowAgainBox, dialog, 1));
                    dialog.show();
                } else {
                    WorkoutPlan.openTraining(activity);
                }
                return;
        }
    }
}
