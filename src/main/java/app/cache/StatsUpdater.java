/*
 * Loads lifetime totals from DatabaseHelper.getTotals on a background thread, copies them onto the
 * Overall activity, and derives a squats-per-minute rate there. The six TextViews are only stored,
 * for the UiPoster with code 17 that is posted to the main looper once the numbers are ready.
 */
package app.cache;

import android.os.Handler;
import android.widget.TextView;

import com.renreto.squats.Overall;

import common.UiPoster;

public final class StatsUpdater extends Thread {
    public final Overall overallActivity;
    public final TextView squatsText;
    public final TextView timeText;
    public final TextView caloriesText;
    public final TextView workoutsText;
    public final TextView rateText;
    public final TextView perWorkoutText;

    public StatsUpdater(Overall activity, TextView squatsText, TextView timeText,
            TextView caloriesText, TextView workoutsText, TextView rateText, TextView perWorkoutText) {
        super();
        this.overallActivity = activity;
        this.squatsText = squatsText;
        this.timeText = timeText;
        this.caloriesText = caloriesText;
        this.workoutsText = workoutsText;
        this.rateText = rateText;
        this.perWorkoutText = perWorkoutText;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Overall activity = this.overallActivity;
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        TrainingRecord totals = databaseHelper.getTotals();
        databaseHelper.close();
        activity.squats = totals.squats;
        activity.durationMillis = totals.durationMillis;
        activity.calories = totals.calories;
        activity.workouts = totals.workouts;
        // Reset first so a zero total duration leaves the rate at 0 instead of dividing by zero.
        activity.rate = 0.0d;
        // squats per minute
        if (activity.durationMillis > 0.0d) {
            // Example: 300 squats over 600000 ms is 10 minutes, giving 30.
            activity.rate = activity.squats / (activity.durationMillis / 60000.0d);
        }
        try {
            new Handler(this.overallActivity.getMainLooper()).post(new UiPoster(17, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
