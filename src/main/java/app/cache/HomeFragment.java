/*
 * Home tab fragment that inflates fragment_home and keeps references to its overall, record,
 * history, statistics, challenge and BMI views, along with public fields for the numbers and dates
 * they show. onCreateView binds the views, tints both challenge bars and attaches
 * MenuClickListener with codes 0 to 8 to nine tappable views. onResume starts a HistoryLoader,
 * given this fragment and the week-start preference, only while the static introPending flag is
 * set. Nothing in this file changes the count, date or duration fields after their initial values;
 * the fragment instance is handed to HistoryLoader and to each MenuClickListener.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renreto.squats.R;

public class HomeFragment extends Fragment {


    /**
     * These views are looked up in onCreateView, so they are null until it has run.
     */
    public TextView overallWorkouts,overallSquats,overallCalories,recordDuration,recordSquats,recordCalories,squatsStat,caloriesStat,durationStat,squats1,squats2,squats3;
    public TextView duration1,duration2,duration3,date1,date2,date3;
    public TextView title1,title2,progress1,progress2;
    public ImageView challengeImage1,challengeImage2;
    public ProgressBar challengeBar1,challengeBar2;

 public base.BaseActivity activity;
    public SharedPreferences prefs;
    public format.TimeFormatter setUpPlan;

    public TextView bmiText;

    /**
     * Dates of the latest, previous and oldest workouts start as a dashed day/month/year
     * placeholder.
     */
    public String latestDate="--/--/----";
    public String previousDate="--/--/----";
    public String oldestDate="--/--/----";

    /**
     * The matching durations start at zero in hours:minutes:seconds form.
     */
    public String latestDuration="00:00:00";
    public String previousDuration="00:00:00";
    public String oldestDuration="00:00:00";

    /**
     * All counters, ids, records and weekly totals start at zero until something assigns them.
     */
    public int totalWorkouts =0;
    public int weekSquats=0;
    public int totalSquats =0;

    public double caloriesBurned =0;
    public int latestId=0;
    public double maxDuration=0;
    public int previousId=0;

    public int latestSquats=0;
    public int oldestId=0;

    public int previousSquats=0;
    public double maxSquats=0;

    public double maxCalories=0;
    public int oldestSquats=0;
    public double weekCalories=0;
    public double weekDuration=0;
    public double bmi=0;
    /**
     * Static, so every instance shares it. onResume starts HistoryLoader only while it is true and
     * clears it. PlanClickListener sets it back to true before opening WorkoutPlan, so the next
     * onResume loads again.
     */
    public static boolean introPending = true;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The host activity is cast to base.BaseActivity, so attaching this fragment to any other
        // activity type throws ClassCastException; it also must be attached when this runs.
        activity = (base.BaseActivity) getActivity();
        // The isMondayFirstDay flag read in onResume comes from this preferences file.
        prefs = activity.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);

        // A new TimeFormatter is created each time the view is built.
        setUpPlan = new format.TimeFormatter();
       TextView showMoreOverall = rootView.findViewById(R.id.tvShowMoreOverall);
       TextView showMoreRecords = rootView.findViewById(R.id.tvShowMoreRecords);
       TextView showMoreHistory = rootView.findViewById(R.id.tvShowMoreHistory);
       TextView showMoreStatistics = rootView.findViewById(R.id.tvShowMoreStatistics);
       TextView showMoreChallenges = rootView.findViewById(R.id.tvShowMoreChallenges);
       TextView showMoreBmi = rootView.findViewById(R.id.tvShowMoreBMI);
       RelativeLayout history1 = rootView.findViewById(R.id.relLayHis1);
        RelativeLayout history2 = rootView.findViewById(R.id.relLayHis2);
        RelativeLayout history3 = rootView.findViewById(R.id.relLayHis3);
         title1 = rootView.findViewById(R.id.tvTitle1);
         title2 = rootView.findViewById(R.id.tvTitle2);
        progress1 = rootView.findViewById(R.id.tvProgress1);
       progress2 = rootView.findViewById(R.id.tvProgress2);
       challengeImage1 = rootView.findViewById(R.id.ivChallenges1);
        challengeImage2= rootView.findViewById(R.id.ivChallenges2);
        challengeBar1 = rootView.findViewById(R.id.pbChallenges1);
       challengeBar2= rootView.findViewById(R.id.pbChallenges2);
       bmiText = rootView.findViewById(R.id.tvBMI);
       overallWorkouts = rootView.findViewById(R.id.tvOverallNumbOfWorkouts);
       overallSquats = rootView.findViewById(R.id.tvOverallSquats);
       overallCalories = rootView.findViewById(R.id.tvOverallCalories);
       recordDuration = rootView.findViewById(R.id.tvRecordDuration);
       recordSquats = rootView.findViewById(R.id.tvRecordSquats);
       recordCalories = rootView.findViewById(R.id.tvRecordCalories);
       squatsStat = rootView.findViewById(R.id.tvSquatsStat);
       caloriesStat = rootView.findViewById(R.id.tvCaloriesStat);
       durationStat = rootView.findViewById(R.id.tvDurationStat);
       squats1 = rootView.findViewById(R.id.tvSquats1);
       squats2 = rootView.findViewById(R.id.tvSquats2);
       squats3 = rootView.findViewById(R.id.tvSquats3);
       duration1 = rootView.findViewById(R.id.tvDuration1);
       duration2 = rootView.findViewById(R.id.tvDuration2);
       duration3 = rootView.findViewById(R.id.tvDuration3);
       date1 = rootView.findViewById(R.id.tvDate1);
        date2 = rootView.findViewById(R.id.tvDate2);
        date3 = rootView.findViewById(R.id.tvDate3);





        // SRC_IN replaces the colour of each progress drawable with blueNumbers while keeping its
        // shape and transparency.
        challengeBar1.getProgressDrawable().setColorFilter(
                activity.getColor(R.color.blueNumbers), android.graphics.PorterDuff.Mode.SRC_IN);
        challengeBar2.getProgressDrawable().setColorFilter(
                activity.getColor(R.color.blueNumbers), android.graphics.PorterDuff.Mode.SRC_IN);

        // Codes 0 to 5 go to the six show-more links and 6 to 8 to the three history rows, in
        // top-to-bottom order.
        showMoreOverall.setOnClickListener(new MenuClickListener(HomeFragment.this,0));
        showMoreRecords.setOnClickListener(new MenuClickListener(HomeFragment.this,1));
        showMoreHistory.setOnClickListener(new MenuClickListener(HomeFragment.this,2));
        showMoreStatistics.setOnClickListener(new MenuClickListener(HomeFragment.this,3));
        showMoreChallenges.setOnClickListener(new MenuClickListener(HomeFragment.this, 4));
        showMoreBmi.setOnClickListener(new MenuClickListener(HomeFragment.this,5));
        history1.setOnClickListener(new MenuClickListener(HomeFragment.this,6));
        history2.setOnClickListener(new MenuClickListener(HomeFragment.this,7));
        history3.setOnClickListener(new MenuClickListener(HomeFragment.this,8));

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When the preference has never been saved, weeks are treated as starting on Monday.
        boolean startOnMonday = prefs.getBoolean("isMondayFirstDay", true);
        if (introPending) {
            new HistoryLoader(HomeFragment.this, startOnMonday).start();
            // Because the flag is static, clearing it stops later resumes, including those of a
            // newly created HomeFragment, from starting another loader until something sets it
            // again.
            introPending =false;
        }

    }
}
