/*
 * Shows progress through a 30-step training program and marks this week's workout days.
 * onCreateView binds the views and opens the preference file. onResume then reads the week
 * settings, loads the daily records, colors the day labels for workouts in the current week, and
 * counts them. It finally calls updateProgress, which fills the day count, progress bar,
 * percentage, weekly goal and advice text. This work runs only while the static firstVisit flag is
 * set.
 */
package app.cache;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renreto.squats.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import helpers.LabelUtils;

public class PlanFragment extends androidx.fragment.app.Fragment {
    /**
     * Shared by all instances. onResume rebuilds the view only while this is true, then clears it,
     * so other screens must set it to force a refresh.
     */
    public static boolean firstVisit = true;
    /**
     * Set by onResume and read by updateProgress, it counts the kept records of the current week.
     */
    public int completedThisWeek = 0;
    public boolean startOnMonday = true;
    /**
     * daysRemaining is 30 minus the stored training number, never below 0; workoutDays is the
     * weekly goal read from the preferences.
     */
    public int daysRemaining, workoutDays;
    public int initialIndex;

    public base.BaseActivity activity;
    public SharedPreferences prefs;
    public TextView dayLabel1, dayLabel2, dayLabel3, dayLabel4, dayLabel5, dayLabel6, dayLabel7;
    public TextView daysLeftText, goalText, advicetext, percentText;
    public ProgressBar progressBar;
    /**
     * Written by SpinnerSelectionListener with the selected spinner position.
     */
    public int selectedIndex;
    public AlertDialog dialog;

    /**
     * Relies on prefs, views, workoutDays and completedThisWeek, so it must run after onCreateView
     * and after onResume has set the weekly values.
     */
    public final void updateProgress() {
        TextView textView;
        String quantityString;
        Calendar calendar = Calendar.getInstance(Locale.GERMANY);
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday.
        int dayOfWeek = calendar.get(7);
        boolean lastDayOfWeek;
        // The last day is Saturday for a Sunday-first week and Sunday for a Monday-first week.
        if ((dayOfWeek == 7 && !this.startOnMonday) || (dayOfWeek == 1 && this.startOnMonday)) {
            lastDayOfWeek = true;
        } else {
            lastDayOfWeek = false;
        }
        int trainingNumber = this.prefs.getInt("trainingNumber", 0);
        // The program has 30 steps. For example, trainingNumber 12 leaves 18, and any value above
        // 30 is clamped to 0, which shows DONE.
        this.daysRemaining = 30 - trainingNumber;
        if (this.daysRemaining < 0) {
            this.daysRemaining = 0;
        }
        int remaining = this.daysRemaining ;
        // 1 picks the singular label and any other nonzero count picks the plural one.
        if (remaining == 0) {
            textView = this.daysLeftText;
            quantityString = this.activity.getResources().getString(R.string.DONE);
        } else if (remaining == 1) {
            textView = this.daysLeftText;
            StringBuilder sb = new StringBuilder();
            sb.append(this.daysRemaining );
            sb.append(" ");
            sb.append(this.activity.getResources().getString(R.string.dayLeft));
            quantityString = sb.toString();
        } else {
            textView = this.daysLeftText;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.daysRemaining );
            sb2.append(" ");
            sb2.append(this.activity.getResources().getString(R.string.daysLeft));
            quantityString = sb2.toString();
        }
        textView.setText(quantityString);
        this.progressBar.setMax(30);
        this.progressBar.setProgress(trainingNumber);
        TextView textView3 = this.percentText;
        // The percentage comes from the same 30 steps. For example, 12 / 30 * 100 = 40.0, shown as
        // "40.0 %"; the format uses the default locale's separators.
        Object[] objArr = {Double.valueOf(((((double) trainingNumber) / 30.0d) * 100.0d))};
        textView3.setText(String.format("%,.1f", objArr) +  " %");
        TextView textView4 = this.goalText;
        // Builds the goal text "completed / goal", for example "2 / 3", with LabelUtils adding the
        // goal number.
        LabelUtils.setNumberText(new StringBuilder().append(this.completedThisWeek).append(" / "), this.workoutDays, textView4);
        int completed = this.completedThisWeek;
        // The checks run in order: goal met, then no training yet, then last day of the week, then
        // any progress. A negative trainingNumber that misses all four leaves the old advice in
        // place.
        if (completed == this.workoutDays) {
            this.advicetext.setText(requireContext().getString(R.string.Message3));
        } else if (trainingNumber == 0) {
            this.advicetext.setText(requireContext().getString(R.string.Message1));
        } else if (lastDayOfWeek) {
            this.advicetext.setText(requireContext().getString(R.string.Message2));
        } else if (trainingNumber > 0) {
            this.advicetext.setText(requireContext().getString(R.string.Message4));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_plan, viewGroup, false);
        // Requires the host activity to be a base.BaseActivity, or this cast throws
        // ClassCastException.
        this.activity = (base.BaseActivity) getActivity();
        Button button = (Button) inflate.findViewById(R.id.btnStartProgram);
        ImageButton imageButton = (ImageButton) inflate.findViewById(R.id.ibSettings);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.pbProgress);
        this.daysLeftText = (TextView) inflate.findViewById(R.id.tvDaysLeft);
        this.percentText = (TextView) inflate.findViewById(R.id.tvPerc);
        this.dayLabel1 = (TextView) inflate.findViewById(R.id.tv1);
        this.dayLabel2 = (TextView) inflate.findViewById(R.id.tv2);
        this.dayLabel3 = (TextView) inflate.findViewById(R.id.tv3);
        this.dayLabel4 = (TextView) inflate.findViewById(R.id.tv4);
        this.dayLabel5 = (TextView) inflate.findViewById(R.id.tv5);
        this.dayLabel6 = (TextView) inflate.findViewById(R.id.tv6);
        this.dayLabel7 = (TextView) inflate.findViewById(R.id.tv7);
        this.goalText = (TextView) inflate.findViewById(R.id.tvTarget);
        this.advicetext = (TextView) inflate.findViewById(R.id.tvAdvice);
        // SRC_IN tints the bar's drawable with the workout color while keeping its shape.
        this.progressBar.getProgressDrawable().setColorFilter(this.activity.getColor(R.color.workoutProgressColor), PorterDuff.Mode.SRC_IN);
        // This is the same preference file that onResume and updateProgress() read.
        this.prefs = this.activity.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
        // Both buttons share PlanClickListener, and the action codes 0 and 1 tell them apart.
        button.setOnClickListener(new PlanClickListener(this, 0));
        imageButton.setOnClickListener(new PlanClickListener(this, 1));
        return inflate;
    }

    @Override
    public final void onResume() {
        int daysSinceWeekStart;
        super.onResume();
        // When firstVisit is false, the fragment keeps showing the values computed on the last
        // refresh.
        if (firstVisit) {
            // The defaults apply when no preference is stored: a Monday-first week with 3 workout
            // days.
            this.startOnMonday = this.prefs.getBoolean("isMondayFirstDay", true);
            this.workoutDays = this.prefs.getInt("numberOfWorkoutDays", 3);
            Calendar instance = Calendar.getInstance(Locale.GERMANY);
            long timeInMillis = instance.getTimeInMillis();
            int dayOfWeek = instance.get(7);
            // These branches count how many days of a Monday-first week have started, today
            // included: Monday gives 1 and Sunday gives 7.
            if (dayOfWeek == 2) {
                daysSinceWeekStart = 1;
            } else if (dayOfWeek == 3) {
                daysSinceWeekStart = 2;
            } else if (dayOfWeek == 4) {
                daysSinceWeekStart = 3;
            } else if (dayOfWeek == 5) {
                daysSinceWeekStart = 4;
            } else if (dayOfWeek == 6) {
                daysSinceWeekStart = 5;
            } else if (dayOfWeek == 7) {
                daysSinceWeekStart = 6;
            } else if (dayOfWeek == 1) {
                daysSinceWeekStart = 7;
            } else {
                daysSinceWeekStart = 1;
            }
            // A Sunday-first week holds one day more, except on Sunday, which starts it.
            if (!this.startOnMonday) {
                // For example, Sunday maps 7 to 7 % 7 + 1 = 1, and Monday maps 1 to 2.
                daysSinceWeekStart = daysSinceWeekStart % 7 + 1;
            }
            Calendar instance2 = Calendar.getInstance(Locale.GERMANY);
            ArrayList arrayList = new ArrayList();
            DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
            ArrayList dailyStats = databaseHelper.getDailyStats();
            databaseHelper.close();
            // Keep only the workouts that fall into the current week
            for (int size = dailyStats.size() - 1; size >= 0; size--) {
                // The database stores months as 1..12, so 1 is subtracted for Calendar.
                instance2.set(((TrainingRecord) dailyStats.get(size)).year, ((TrainingRecord) dailyStats.get(size)).month - 1, ((TrainingRecord) dailyStats.get(size)).day, 0, 0, 0);
                if ((timeInMillis - instance2.getTimeInMillis()) / 86400000 < ((long) daysSinceWeekStart)) {
                    arrayList.add((TrainingRecord) dailyStats.get(size));
                }
            }
            // The count is reset before counting, so a second refresh does not add to the old
            // total.
            this.completedThisWeek = 0;
            for (int index = 0; index < arrayList.size(); index++) {
                instance2.set(((TrainingRecord) arrayList.get(index)).year, ((TrainingRecord) arrayList.get(index)).month - 1, ((TrainingRecord) arrayList.get(index)).day, 0, 0, 0);
                // With a Monday-first week, DAY_OF_WEEK is shifted down by one and Sunday wraps to
                // 7. Otherwise it already matches the labels, where 1 is Sunday. The assignment in
                // the condition runs only when startOnMonday is true.
                int weekDay = instance2.get(7);
                if (this.startOnMonday && (weekDay = weekDay - 1) == 0) {
                    weekDay = 7;
                }
                if (weekDay == 1) {
                    this.dayLabel1.setBackgroundColor(this.activity.getColor(R.color.greenWeekDay));
                } else if (weekDay == 2) {
                    this.dayLabel2.setBackgroundColor(this.activity.getColor(R.color.greenWeekDay));
                } else if (weekDay == 3) {
                    this.dayLabel3.setBackgroundColor(this.activity.getColor(R.color.greenWeekDay));
                } else if (weekDay == 4) {
                    this.dayLabel4.setBackgroundColor(this.activity.getColor(R.color.greenWeekDay));
                } else if (weekDay == 5) {
                    this.dayLabel5.setBackgroundColor(this.activity.getColor(R.color.greenWeekDay));
                } else if (weekDay == 6) {
                    this.dayLabel6.setBackgroundColor(this.activity.getColor(R.color.greenWeekDay));
                } else if (weekDay == 7) {
                    this.dayLabel7.setBackgroundColor(this.activity.getColor(R.color.greenWeekDay));
                }
                // Each kept record adds one, whichever label it colored.
                this.completedThisWeek++;
            }
            // The label order has to match the weekDay mapping above, so the label that gets
            // colored names the workout's day.
            if (this.startOnMonday) {
                this.dayLabel1.setText(requireContext().getString(R.string.mon));
                this.dayLabel2.setText(requireContext().getString(R.string.tue));
                this.dayLabel3.setText(requireContext().getString(R.string.wen));
                this.dayLabel4.setText(requireContext().getString(R.string.thu));
                this.dayLabel5.setText(requireContext().getString(R.string.fri));
                this.dayLabel6.setText(requireContext().getString(R.string.sat));
                this.dayLabel7.setText(requireContext().getString(R.string.sun));
            } else {
                this.dayLabel1.setText(requireContext().getString(R.string.sun));
                this.dayLabel2.setText(requireContext().getString(R.string.mon));
                this.dayLabel3.setText(requireContext().getString(R.string.tue));
                this.dayLabel4.setText(requireContext().getString(R.string.wen));
                this.dayLabel5.setText(requireContext().getString(R.string.thu));
                this.dayLabel6.setText(requireContext().getString(R.string.fri));
                this.dayLabel7.setText(requireContext().getString(R.string.sat));
            }
            // This must run after workoutDays and completedThisWeek are set above, because
            // updateProgress reads both.
            updateProgress();
            // Cleared only after a full refresh, so a later onResume skips all of this until
            // another screen sets the flag.
            firstVisit = false;
        }
        
    }
}
