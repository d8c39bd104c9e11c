/*
 * Spreads MainActivity start-up over a 4 s countdown with 300 ms ticks. The tick count triggers
 * setting the pager adapter, then offscreen limits 1 and 2, then a data refresh and the progress
 * bars. onFinish then calls finishLoading.
 */
package app.cache;

import android.os.CountDownTimer;

import androidx.viewpager2.widget.ViewPager2;

import com.renreto.squats.MainActivity;

public final class SetupCountdown extends CountDownTimer {
    public final MainActivity activity;
    public final SquatsPagerAdapter adapter;
    /**
     * The count of ticks delivered so far; each stage matches one exact value, so each runs at
     * most once.
     */
    public int ticks;

    public SetupCountdown(MainActivity activity, SquatsPagerAdapter adapter) {
        super(4000L, 300L);
        this.ticks = 0;
        this.activity = activity;
        this.adapter = adapter;
    }

    // The pager is set up in stages spread over several ticks.
    @Override
    public void onTick(long millisUntilFinished) {
        int nextTick = ++ticks;
        ViewPager2 pager;
        if (nextTick == 2) {
            pager = activity.viewPager;
            // A null pager skips only this stage, and later ticks still try their stages.
            if (pager == null) return;
            pager.setAdapter(adapter);
        } else if (nextTick == 6) {
            pager = activity.viewPager;
            if (pager == null) return;
            pager.setOffscreenPageLimit(1);
        } else if (nextTick == 10) {
            pager = activity.viewPager;
            if (pager == null) return;
            pager.setOffscreenPageLimit(2);
        } else if (nextTick == 12) {
            try {
                // refreshData and setupProgressBars share one try, so an exception in refreshData
                // also skips the progress bars.
                activity.refreshData();
                MainActivity.setupProgressBars(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish() {
        try {
            // Runs once the 4 s are over, whichever stages have run; an exception is only printed.
            MainActivity.finishLoading(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
