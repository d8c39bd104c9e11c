/*
 * Handles taps on the plan screen and its change-plan dialog, choosing the behaviour by an action
 * code fixed at construction. Code 0 starts the workout plan, and code 1 builds the dialog, stores
 * it in plan.dialog and attaches new listeners with codes 2, 3 and 4 to its restart, adjust and OK
 * controls. Those three codes dismiss plan.dialog, so they only work after code 1 has run. The
 * chosen number of training days moves through PlanFragment's workoutDays, selectedIndex and
 * initialIndex fields and the numberOfWorkoutDays preference.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renreto.squats.R;
import com.renreto.squats.TrainingDayList;
import com.renreto.squats.WorkoutPlan;

import java.util.ArrayList;
import java.util.List;

public final class PlanClickListener implements View.OnClickListener {

    public final PlanFragment plan;
    public final int action;

    public PlanClickListener(PlanFragment plan, int action) {
        this.action = action;
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder;
        switch (action) {
            case 0:
                // The workout only opens while days remain. Before that, the static flags are set
                // so HomeFragment starts a new HistoryLoader on its next resume; PlanFragment's
                // and PractiseFragment's flags are set at the same time. With no days left, a long
                // toast shows ProgramFinished instead.
                if (plan.daysRemaining > 0) {
                    PlanFragment.firstVisit = true;
                    PractiseFragment.firstResume = true;
                    HomeFragment.introPending= true;
                    plan.startActivity(new Intent(plan.activity, WorkoutPlan.class));
                } else
                    Toast.makeText(plan.activity, plan.requireContext().getString(R.string.ProgramFinished), Toast.LENGTH_LONG).show();
                break;
            case 1:
                builder= new AlertDialog.Builder(plan.activity);
                @SuppressLint("InflateParams") View mView = plan.getActivity().getLayoutInflater().inflate(R.layout.change_plan_layout, null);
                builder.setView(mView);
                final Button ok= mView.findViewById(R.id.btnOK);
                final TextView restartButton = mView.findViewById(R.id.tvRestartPlan);
                final TextView adjustButton= mView.findViewById(R.id.tvAdjustPlan);
                final Spinner spinner= mView.findViewById(R.id.spNumbTrainingDays);
                // Seven entries, with index i labelled as i + 1 days, using the singular word only
                // for the first.
                List<String> list = new ArrayList<>();
                list.add("1 "+plan.requireContext().getString(R.string.Day));
                list.add("2 "+plan.requireContext().getString(R.string.Days));
                list.add("3 "+plan.requireContext().getString(R.string.Days));
                list.add("4 "+plan.requireContext().getString(R.string.Days));
                list.add("5 "+plan.requireContext().getString(R.string.Days));
                list.add("6 "+plan.requireContext().getString(R.string.Days));
                list.add("7 "+plan.requireContext().getString(R.string.Days));
                ArrayAdapter<String> adapter = new ArrayAdapter<>(plan.activity, android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                // Spinner position i stands for i + 1 days, so a stored 3 (also the default)
                // selects index 2. initialIndex keeps the opening index so OK can tell whether
                // the choice changed.
                plan.workoutDays = plan.prefs.getInt("numberOfWorkoutDays", 3);
                plan.selectedIndex = plan.workoutDays -1;
                plan.initialIndex = plan.selectedIndex;
                spinner.setSelection(plan.selectedIndex);
                restartButton.setOnClickListener(new PlanClickListener(plan, 2));
                adjustButton.setOnClickListener(new PlanClickListener(plan, 3));
                spinner.setOnItemSelectedListener(new SpinnerSelectionListener(0,plan));
                ok.setOnClickListener(new PlanClickListener(plan, 4));
                // The dialog is kept on the fragment so the restart, adjust and OK listeners can
                // dismiss it later.
                plan.dialog= builder.create();
                plan.dialog.show();
                break;
            case 2:
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(plan.activity);
                builder2.setIcon(R.mipmap.ic_warning_black_24dp);
                builder2.setTitle(plan.activity.getResources().getString(R.string.restartPlan));
                builder2.setMessage(plan.activity.getResources().getString(R.string.restartPlanText));
                builder2.setNegativeButton(android.R.string.cancel, null);
                // Cancel closes the confirmation without any action, and OK runs
                // ActionDialogListener with code 9. The change-plan dialog is dismissed as soon as
                // the confirmation appears, so cancelling leaves neither dialog open.
                builder2.setPositiveButton(android.R.string.ok, new ActionDialogListener(9,plan));
                builder2.show();
                plan.dialog.dismiss();
                break;
            case 3:
                plan.dialog.dismiss();
                // The flag is set before TrainingDayList opens, and the change-plan dialog is
                // closed first.
                PlanFragment.firstVisit = true;
                plan.startActivity(new Intent(plan.activity, TrainingDayList.class));
                break;
            default:
                // Nothing is saved unless the index changed. For example, if the dialog opened at
                // 3 days (index 2) and index 4 is chosen, 5 is stored and updateProgress runs;
                // choosing index 2 again writes nothing. The dialog closes either way.
                if(plan.initialIndex != plan.selectedIndex) {
                    plan.workoutDays =1 + plan.selectedIndex;
                    plan.prefs.edit().putInt("numberOfWorkoutDays", plan.workoutDays).apply();
                    plan.updateProgress();
                }
                plan.dialog.dismiss();
                break;
        }
    }
}
