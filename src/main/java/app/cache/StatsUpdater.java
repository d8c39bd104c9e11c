package app.cache;

import android.os.Handler;
import android.widget.TextView;

import com.renreto.squats.Overall;

import common.UiPoster;

/**
 * Background thread that loads the all-time totals off the main thread, derives a rate from them
 * and hands the results to the UI.
 */
public final class StatsUpdater extends Thread {
    public final Overall overallActivity;
    public final TextView squatsText;
    public final TextView timeText;
    public final TextView caloriesText;
    public final TextView dateText;
    public final TextView rateText;
    public final TextView summaryText;

    public StatsUpdater(Overall activity, TextView squatsText, TextView timeText,
            TextView caloriesText, TextView dateText, TextView rateText, TextView summaryText) {
        super();
        this.overallActivity = activity;
        this.squatsText = squatsText;
        this.timeText = timeText;
        this.caloriesText = caloriesText;
        this.dateText = dateText;
        this.rateText = rateText;
        this.summaryText = summaryText;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Overall activity = this.overallActivity;
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        TrainingRecord totals = databaseHelper.getTotals();
        databaseHelper.close();
        // The field names do not match the columns: calories receives the summed milliseconds and
        // pace receives the summed calories. The rate below depends on this.
        activity.squats = totals.squats;
        activity.calories = totals.durationMillis;
        activity.pace = totals.calories;
        activity.workouts = totals.workouts;
        activity.duration = 0.0d;
        // squats per minute
        if (activity.calories > 0.0d) {
            // Example: 300 squats over 600000 ms is 10 minutes, so 30 per minute. With no recorded
            // time the rate stays 0 and nothing is divided by zero.
            activity.duration = activity.squats / (activity.calories / 60000.0d);
        }
        try {
            // Views may only be touched on the main thread, so the update is posted to a handler
            // on the main looper.
            new Handler(this.overallActivity.getMainLooper()).post(new UiPoster(17, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
