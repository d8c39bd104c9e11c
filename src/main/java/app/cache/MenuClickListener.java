/*
 * Routes a menu click to a screen chosen by a target code fixed at construction. Codes 0 to 5 open
 * fixed activities. Code 6, code 7 and any other value open Report for one of the three recent
 * trainings whose IDs HistoryLoader stores on the fragment.
 */
package app.cache;

import android.content.Intent;
import android.view.View;

import com.renreto.squats.BMI;
import com.renreto.squats.Challenges;
import com.renreto.squats.Graphs;
import com.renreto.squats.History;
import com.renreto.squats.Overall;
import com.renreto.squats.Record;
import com.renreto.squats.Report;

public final class MenuClickListener implements View.OnClickListener
{
    /**
     * Values outside 0 to 7 fall to the default branch, which opens the oldest-training report.
     */
    public final int target;
    public final HomeFragment activity;

    public MenuClickListener(HomeFragment menuactivity, int targetValue)
    {
        target = targetValue;
        activity = menuactivity;
    }

    @Override
    public final void onClick(View a)
    {
        // Each Intent takes activity.activity as its Context and is launched through the
        // fragment's startActivity.
        switch (target) {

            case 0:
                /// <summary> Go to overall activity to check training data </summary>
                activity.startActivity(new Intent(activity.activity, Overall.class));
                break;

            case 1:
                // Go to the Record Activity
                activity.startActivity(new Intent(activity.activity, Record.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity.activity, History.class));
                break;
            case 3:
                // Go to the Graphs Activity
                activity.startActivity(new Intent(activity.activity, Graphs.class));
                break;

            case 4:
                // Go to the challenges Activity
                activity.startActivity(new Intent(activity.activity, Challenges.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity.activity, BMI.class));
                // Besides opening BMI, this branch sets static flags on PlanFragment,
                // PractiseFragment and HomeFragment to true.
                PlanFragment.firstVisit = true;
                PractiseFragment.firstResume = true;
                HomeFragment.introPending = true;
                break;
            case 6:
                // An ID of 0 or below makes the click do nothing; otherwise the ID is passed to
                // Report as the int extra "id".
                if (activity.latestId > 0) {
                    Intent mIntent = new Intent(activity.activity, Report.class);

                    mIntent.putExtra("id", activity.latestId);
                    activity.startActivity(mIntent);
                }
                break;

            case 7:
                if (activity.previousId > 0) {
                    Intent mIntent = new Intent(activity.activity, Report.class);

                    mIntent.putExtra("id", activity.previousId);
                    activity.startActivity(mIntent);
                }
                break;
            default:
                if (activity.oldestId > 0) {
                    Intent mIntent = new Intent(activity.activity, Report.class);

                    mIntent.putExtra("id", activity.oldestId);
                    activity.startActivity(mIntent);
                }
                break;

        }
    }
}
