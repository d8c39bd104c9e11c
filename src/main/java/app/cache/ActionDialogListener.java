/*
 * Routes clicks from many dialogs through one listener. The action code picks a branch, and that
 * branch casts target to the type it needs, so an action paired with the wrong target type fails
 * with a ClassCastException on click. Branches read dialog input back into the owning activity,
 * launch backup, restore or system settings screens, write preferences, stop a running practise or
 * training session, or record a chosen list index. Several branches raise the static flags of
 * PlanFragment, PractiseFragment and HomeFragment when stored workout data changes.
 */
package app.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renreto.squats.AddManually;
import com.renreto.squats.AppReminder;
import com.renreto.squats.AppSettings;
import com.renreto.squats.BackupRestore;
import com.renreto.squats.EditTraining;
import com.renreto.squats.Practise;
import com.renreto.squats.Training;
import helpers.LabelUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; code 14 and any unlisted value do nothing.
     */
    public final int action;
    /**
     * Its type depends on action: an AddManually, Settings or EditTraining click listener, an
     * AppReminder, a PlanFragment, a Practise, a Training or an AtomicInteger.
     */
    public final Object target;


    public ActionDialogListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                AddManually addManually = ((AddManuallyClickListener) target).activity;
                // Any parse failure, including empty or non-numeric text, falls back to 0.0. For
                // example, "12.5" shows 12.5 and "" shows 0.0.
                try {
                    addManually.calories = Double.parseDouble(addManually.caloriesInput.getText().toString());
                } catch (Exception e) {
                    addManually.calories = 0.0;
                }
                addManually.caloriesView.setText(addManually.calories + "");
                break;
            case 1:
                addManually = ((AddManuallyClickListener) target).activity;
                try {
                    // Integer.parseInt rejects decimals and values beyond the int range, so "10.5"
                    // and "3000000000" both store 0.
                    addManually.squats = Integer.parseInt(addManually.squatsInput.getText().toString());
                } catch (Exception e) {
                    addManually.squats = 0;
                }
                LabelUtils.setNumberText(new StringBuilder(""), addManually.squats, addManually.squatsView);
                break;
            case 2:
                // Opens the system screen for allowing exact alarms, scoped to this app's package
                // so that screen shows this app's own entry.
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                Context context = (AppReminder) target;
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            case 3:
                context = ((SettingsClickListener) target).settings;
                intent = new Intent(context, BackupRestore.class);
                // BackupRestore receives isBackingUp as true here and as false in the next branch.
                intent.putExtra("isBackingUp", true);
                context.startActivity(intent);
                break;
            case 4:
                // The same three flags that DeleteWorkoutConfirmListener raises are set before the
                // restore screen opens.
                PlanFragment.firstVisit = true;
                PractiseFragment.firstResume = true;
                HomeFragment.introPending = true;
                context = ((SettingsClickListener) target).settings;
                intent = new Intent(context, BackupRestore.class);
                intent.putExtra("isBackingUp", false);
                context.startActivity(intent);
                break;
            case 5:
                AppSettings settings = ((SettingsClickListener) target).settings;
                // which is the tapped list item: 0 stores true and 1 stores false. Any other index
                // writes nothing, but the dialog is still dismissed.
                switch (which) {
                    case 0:
                        LabelUtils.putBoolean(settings.prefs, "isMondayFirstDay", true);
                        break;
                    case 1:
                        LabelUtils.putBoolean(settings.prefs, "isMondayFirstDay", false);
                }
                settings.dialog.dismiss();
                break;
            // Resets the stored training number to 0 through apply, which writes to disk
            // asynchronously.
            case 6:
                ((SettingsClickListener) target).settings.prefs.edit().putInt("trainingNumber", 0).apply();
                break;
            case 7:
                EditTraining editTraining = ((EditTrainingClickListener) target).training;
                try {
                    editTraining.calories = Double.parseDouble(editTraining.caloriesField.getText().toString());
                } catch (Exception e) {
                    editTraining.calories = 0.0;
                }
                editTraining.tvCalories.setText(editTraining.calories + "");
                break;
            case 8:
                editTraining = ((EditTrainingClickListener) target).training;
                try {
                    editTraining.squats = Integer.parseInt(editTraining.squatsField.getText().toString());
                } catch (Exception e) {
                    editTraining.squats = 0;
                }
                LabelUtils.setNumberText(new StringBuilder(""), editTraining.squats, editTraining.tvSquats);
                break;
            case 9:
                PlanFragment.firstVisit = true;
                PlanFragment fragment = (PlanFragment) target;
                // commit writes synchronously before updateProgress runs, unlike the apply used
                // for action 6.
                fragment.prefs.edit().putInt("trainingNumber", 0).commit();
                fragment.updateProgress();
                break;
            case 10:
                Practise practise = (Practise) target;
                practise.running = false;
                // Each teardown step has its own try, so one failure, such as unregistering a
                // receiver that was never registered, does not skip the remaining steps.
                try {
                    practise.unregisterReceiver(practise.screenReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    practise.sensorManager.unregisterListener(practise);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    practise.getWindow().clearFlags(128);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                practise.timer.stop();
                // The helper is shut down and the field nulled, so later code on practise finds no
                // helper.
                SpeechManager speechManager = practise.speechHelper;
                if (speechManager != null) {
                    speechManager.shutdown();
                    practise.speechHelper = null;
                }
                // Starts only after the receiver, sensor listener and timer have been stopped.
                new PractiseTask(practise, 0).start();
                break;
            case 11:
                PlanFragment.firstVisit = true;
                PractiseFragment.firstResume = true;
                HomeFragment.introPending = true;
                new BackgroundTask(3, this).start();
                break;
            case 12:
                Training training = (Training) target;
                training.started = false;
                training.stopTraining();
                break;
            // Stores the tapped item index, so whoever holds this AtomicInteger can read the
            // choice after the dialog closes.
            case 13:
                ((AtomicInteger) target).set(which);
                break;
            case 14:
                break;
            default:
                break;
        }
    }
}
