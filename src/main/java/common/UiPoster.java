/*
 * Runs one main-thread step chosen by kind, on a target whose type depends on that kind. The
 * target can be a HistoryLoader, MainBillingListener, StatsUpdater, PractiseTask, BackgroundTask,
 * CompositeCallback, TrainingThread, BackupRestore or another UiPoster. Most cases read figures
 * that background work left in public fields and write them into views, or open and close
 * activities. A target of the wrong type makes its cast throw ClassCastException, and an unknown
 * kind does nothing.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.cache.ActionCountdownTimer;
import app.cache.ActionDialogListener;
import app.cache.BackgroundTask;
import app.cache.CompositeCallback;
import app.cache.HistoryLoader;
import app.cache.HomeFragment;
import app.cache.MainBillingListener;
import app.cache.PractiseTask;
import app.cache.StatsUpdater;
import app.cache.SubsPurchaseTask;
import app.cache.TrainingThread;
import com.android.billingclient.api.Purchase;
import com.renreto.squats.BackupRestore;
import com.renreto.squats.MainActivity;
import com.renreto.squats.Overall;
import com.renreto.squats.Practise;
import com.renreto.squats.R;
import com.renreto.squats.Report;
import com.renreto.squats.Subs;
import com.renreto.squats.Training;
import format.TimeFormatter;
import p2.f;

import java.io.IOException;

/** The app's main-thread steps, one kind each, posted once background work is done. */
public class UiPoster implements Runnable {
    /**
     * Selects the case in run, and with it the type that target is cast to.
     */
    public final int kind;
    public final Object target;

    public UiPoster(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: { // backup failed (BackupRestore): the backup folder could not be made
                BackupRestore restore = (BackupRestore) target;
                Toast.makeText(restore, restore.getString(R.string.backup_failed), Toast.LENGTH_LONG).show();
                // BackupRestore is closed as soon as the message is queued.
                restore.finish();
                break;
            }
            case 14: { // Home page (HistoryLoader): totals, records, the three latest workouts, this week, BMI
                HomeFragment home = ((HistoryLoader) target).activity;
                // Counts become text by concatenation, and the kcal and BMI figures use one
                // decimal in the default locale. Durations go through formatDuration, so 3,723,000
                // ms shows as "01:02:03".
                home.overallWorkouts.setText(home.totalWorkouts + "");
                home.overallSquats.setText(home.totalSquats + "");
                home.overallCalories.setText(String.format("%.1f", home.caloriesBurned));
                // The cast to int drops any fraction of maxSquats before display.
                home.recordSquats.setText((int) home.maxSquats + "");
                home.recordDuration.setText(TimeFormatter.formatDuration(home.maxDuration));
                home.recordCalories.setText(String.format("%.1f", home.maxCalories));
                home.squats1.setText(home.latestSquats + "");
                home.squats2.setText(home.previousSquats + "");
                home.squats3.setText(home.oldestSquats + "");
                home.duration1.setText(home.latestDuration);
                home.duration2.setText(home.previousDuration);
                home.duration3.setText(home.oldestDuration);
                home.date1.setText(home.latestDate);
                home.date2.setText(home.previousDate);
                home.date3.setText(home.oldestDate);
                home.squatsStat.setText(home.weekSquats + "");
                home.caloriesStat.setText(String.format("%.1f", home.weekCalories));
                home.durationStat.setText(TimeFormatter.formatDuration(home.weekDuration));
                home.bmiText.setText(String.format("%.1f", home.bmi));
                // The challenge boxes follow the same totals.
                if (home.getActivity() instanceof MainActivity main) {
                    main.refreshData();
                    MainActivity.setupProgressBars(main);
                }
                break;
            }
            case 16: { // start-up purchase check (MainBillingListener): owned, verified ad removal, then the showAds pref
                MainActivity main = ((MainBillingListener) target).activity;
                boolean owned = false;
                // A purchase counts only when f.C accepts its a and b fields, its productId is
                // remove_ads_squats and its purchaseState is not 4. One such purchase is enough,
                // because owned is or-ed across the list.
                for (Purchase purchase : main.billingClient.queryPurchases("inapp")) {
                    boolean verified = false;
                    try {
                        // A licence key that cannot be read ends as false here, so that purchase
                        // does not count.
                        verified = f.C(purchase.a, purchase.b);
                    } catch (IOException unused) {
                    }
                    // optInt defaults to 1, so a purchase with no purchaseState is not refused by
                    // the state test.
                    owned |= verified && purchase.c.optString("productId").equals("remove_ads_squats") && purchase.c.optInt("purchaseState", 1) != 4;
                }
                MainActivity.adsRemoved = owned;
                // Hands on through the main looper with this poster as the target, and kind 21
                // then starts the timer.
                new Handler(Looper.getMainLooper()).post(new UiPoster(21, this));
                break;
            }
            case 21: // start-up purchase check on the main thread (UiPoster 16): showAds after 3 s
                new ActionCountdownTimer(0, this).start();
                break;
            case 17: { // Overall (StatsUpdater): workouts, squats, time, kcal, rate and squats per workout
                StatsUpdater updater = (StatsUpdater) target;
                Overall overall = updater.overallActivity;
                updater.squatsText.setText(overall.squats + "");
                updater.timeText.setText(TimeFormatter.formatDuration(overall.durationMillis));
                updater.caloriesText.setText(String.format("%.1f", overall.calories));
                updater.workoutsText.setText(overall.workouts + "");
                updater.rateText.setText(String.format("%.1f", overall.rate));
                // Squats per workout is computed in doubles: 120 squats over 8 workouts shows
                // 15.0, and with no workouts 0.0 is shown instead of the result of 0/0.
                updater.perWorkoutText.setText(String.format("%.1f", overall.workouts > 0 ? (double) overall.squats / overall.workouts : 0.0d));
                break;
            }
            case 18: { // practise saved (PractiseTask): its report opens in place of the practise
                Practise practise = ((PractiseTask) target).practise;
                Intent intent = new Intent(practise, Report.class);
                intent.putExtra("id", practise.recordId);
                practise.startActivity(intent);
                // The practise screen closes, so Back from the report skips it.
                practise.finish();
                break;
            }
            case 19: { // Report shown (BackgroundTask 2)
                // BackgroundTask 2 carries the Report as its payload, and this step fills that
                // Report's views.
                Report report = (Report) ((BackgroundTask) target).payload;
                report.tvSquats.setText(report.squats + "");
                report.tvCalories.setText(String.format("%.1f", report.calories));
                report.tvDuration.setText(report.durationText);
                report.tvRate.setText(String.format("%.1f", report.rate));
                report.tvDate.setText(report.dateText);
                report.tvStartTime.setText(report.startTime);
                report.tvStopTime.setText(report.stopTime);
                break;
            }
            case 20: // Report deleted (BackgroundTask 3)
                ((Activity) ((ActionDialogListener) ((BackgroundTask) target).payload).target).finish();
                break;
            case 22: { // Subs price (CompositeCallback 2): shown on Buy, which it allows
                // The Subs screen is reached through three links: the callback's SubsPurchaseTask,
                // that task's owner, then the owner's subs.
                Subs subs = ((SubsPurchaseTask) ((CompositeCallback) target).target).owner.subs;
                subs.buyButton.setText(subs.pendingText);
                // This flag is set only once a price has come in, and the tests wait on it after
                // opening Subs.
                subs.premiumUnlocked = true;
                break;
            }
            case 23: { // training saved (TrainingThread): the interstitial when one loaded, else the report
                Training training = ((TrainingThread) target).training;
                // interstitialAd is null unless an ad has loaded, and showing the ad uses the
                // Training screen as its host activity.
                if (training.interstitialAd != null) {
                    training.interstitialAd.show(training);
                } else {
                    Training.openReport(training);
                }
                break;
            }
            default:
                break;
        }
    }
}
