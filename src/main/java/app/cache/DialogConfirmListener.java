/*
 * Confirms the how-to dialog shown before a workout starts, then continues to the workout. The
 * target's type is set by the mode: 0 expects a PractiseFragment and starts the Practise activity,
 * and any other value expects a WorkoutPlan and calls its openTraining. Both save the "showHowTo"
 * preference from the checkbox first, then dismiss the dialog, then navigate.
 */
package app.cache;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.renreto.squats.Practise;
import com.renreto.squats.WorkoutPlan;

public final class DialogConfirmListener implements View.OnClickListener {
    public final Object target;
    public final CheckBox dontShowAgainBox;
    public final int mode;
    public final Dialog dialog;

    /**
     * The target is held as Object, so the mode alone decides the cast in onClick.
     */
    public DialogConfirmListener(Object target, CheckBox checkBox, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.dontShowAgainBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PractiseFragment practiseFragment = (PractiseFragment) this.target;
                // The stored flag is the inverse of the checkbox: a checked "don't show again" box
                // saves false.
                practiseFragment.preferences.edit().putBoolean("showHowTo", !this.dontShowAgainBox.isChecked()).apply();
                this.dialog.dismiss();
                practiseFragment.startActivity(new Intent(practiseFragment.activity, Practise.class));
                return;
            default:
                WorkoutPlan workoutPlan = (WorkoutPlan) this.target;
                // The same key is written as in the fragment branch, but through WorkoutPlan's own
                // preferences, which may be a different file.
                workoutPlan.prefs.edit().putBoolean("showHowTo", !this.dontShowAgainBox.isChecked()).apply();
                this.dialog.dismiss();
                WorkoutPlan.openTraining(workoutPlan);
                return;
        }
    }
}
