/*
 * Handles the buttons of the AdvancedGraphs screen, with kind choosing what a click does. Kind 0
 * closes the screen. Kind 1 packs the totals of the current period into an intent for
 * AdvancedGraphsShare. Kinds 2, 3, 4 and any other value set period to 1, 2, 3 or 4, highlight the
 * matching icon, clear the other three and redraw through updateGraph. The share branch reads the
 * same period field that the selector buttons write, so a share follows the last period chosen
 * here.
 */
package app.cache;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.renreto.squats.AdvancedGraphs;
import com.renreto.squats.AdvancedGraphsShare;
import com.renreto.squats.R;

public final class AdvancedGraphsClickListener implements View.OnClickListener {
    public final int kind;
    public final AdvancedGraphs graphs;

    public AdvancedGraphsClickListener(AdvancedGraphs activity, int type) {
        this.kind = type;
        this.graphs = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (Build.VERSION.SDK_INT == 27) {
                    graphs.setRequestedOrientation(1);
                }
                graphs.finish();
                break;
            case 1:
                Intent shareIntent = new Intent(graphs, AdvancedGraphsShare.class);
                shareIntent.putExtra("graphType", graphs.period);

                // Period 1 pairs with week totals, 2 with day totals and a month-spinner title, 3
                // with month totals and a year title, and any other value with year totals titled
                // Total.
                int period = graphs.period;

                if (period == 1) {
                    shareIntent.putExtra("workouts", graphs.weekTotalCount + "");
                    shareIntent.putExtra("duration", graphs.durationFormatter.formatMinutes(graphs.totalWeekTime));
                    // Calories use a grouped, one-decimal format in the default locale, so 1234.56
                    // becomes "1,234.6" in an English locale, followed by the kcal label.
                    shareIntent.putExtra("calories", String.format("%,.1f", graphs.totalWeekCalories) + " " + graphs.getResources().getString(R.string.kcal));
                    shareIntent.putExtra("squats", graphs.weekTotalSquats + "");
                    // Every branch sends the same five keys; only here is the title empty.
                    shareIntent.putExtra("title", "");
                } else if (period == 2) {
                    shareIntent.putExtra("workouts", graphs.dayTotalCount + "");
                    shareIntent.putExtra("duration", graphs.durationFormatter.formatMinutes(graphs.totalDayTime));
                    shareIntent.putExtra("calories", String.format("%,.1f", graphs.totalDayCalories) + " " + graphs.getResources().getString(R.string.kcal));
                    shareIntent.putExtra("squats", graphs.dayTotalSquats + "");
                    // The title joins the month spinner's visible label with currentYear, for
                    // example "March 2024" when that label is selected and currentYear is 2024.
                    shareIntent.putExtra("title", graphs.monthSpinner.getSelectedItem().toString() + " " + graphs.currentYear);
                } else if (period == 3) {
                    shareIntent.putExtra("workouts", graphs.monthTotalCount + "");
                    shareIntent.putExtra("duration", graphs.durationFormatter.formatMinutes(graphs.totalMonthTime));
                    shareIntent.putExtra("calories", String.format("%,.1f", graphs.totalMonthCalories) + " " + graphs.getResources().getString(R.string.kcal));
                    shareIntent.putExtra("squats", graphs.monthTotalSquats + "");
                    shareIntent.putExtra("title", graphs.currentYear + " " + graphs.getResources().getString(R.string.Year));
                } else {
                    shareIntent.putExtra("workouts", graphs.yearTotalCount + "");
                    shareIntent.putExtra("duration", graphs.durationFormatter.formatMinutes(graphs.totalYearTime));
                    shareIntent.putExtra("calories", String.format("%,.1f", graphs.totalYearCalories) + " " + graphs.getResources().getString(R.string.kcal));
                    shareIntent.putExtra("squats", graphs.yearTotalSquats + "");
                    shareIntent.putExtra("title", graphs.getResources().getString(R.string.Total));
                }

                graphs.startActivity(shareIntent);
                break;
            case 2:
                graphs.period = 1;
                // Only the selected icon gets the textColor13 background; setting colour 0 on the
                // other three removes any earlier highlight.
                graphs.weekIcon.setBackgroundResource(R.color.textColor13);
                graphs.monthIcon.setBackgroundColor(0);
                graphs.yearIcon.setBackgroundColor(0);
                graphs.allIcon.setBackgroundColor(0);
                // updateGraph runs last, after period and the icons have been set.
                graphs.updateGraph();
                break;
            case 3:
                graphs.period = 2;
                graphs.weekIcon.setBackgroundColor(0);
                graphs.monthIcon.setBackgroundResource(R.color.textColor13);
                graphs.yearIcon.setBackgroundColor(0);
                graphs.allIcon.setBackgroundColor(0);
                graphs.updateGraph();
                break;
            case 4:
                graphs.period = 3;
                graphs.weekIcon.setBackgroundColor(0);
                graphs.monthIcon.setBackgroundColor(0);
                graphs.yearIcon.setBackgroundResource(R.color.textColor13);
                graphs.allIcon.setBackgroundColor(0);
                graphs.updateGraph();
                break;
            default:
                graphs.period = 4;
                graphs.weekIcon.setBackgroundColor(0);
                graphs.monthIcon.setBackgroundColor(0);
                graphs.yearIcon.setBackgroundColor(0);
                graphs.allIcon.setBackgroundResource(R.color.textColor13);
                graphs.updateGraph();
                break;
        }
    }
}
