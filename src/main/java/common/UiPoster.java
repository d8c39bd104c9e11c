package common;

/** The app's main-thread steps, one kind each, posted once background work is done. */
public class UiPoster implements Runnable {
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
                com.renreto.squats.BackupRestore restore = (com.renreto.squats.BackupRestore) target;
                android.widget.Toast.makeText(restore, restore.getString(com.renreto.squats.R.string.backup_failed), android.widget.Toast.LENGTH_LONG).show();
                restore.finish();
                break;
            }
            case 14: { // Home page (HistoryLoader): totals, records, the three latest workouts, this week, BMI
                app.cache.HomeFragment home = ((app.cache.HistoryLoader) target).activity;
                home.overallWorkouts.setText(home.bestStreak + "");
                home.overallSquats.setText(home.longestSession + "");
                home.overallCalories.setText(String.format("%.1f", home.caloriesBurned));
                home.recordSquats.setText((int) home.planDays + "");
                home.recordDuration.setText(format.TimeFormatter.formatDuration(home.planDaysStart));
                home.recordCalories.setText(String.format("%.1f", home.planDaysEnd));
                home.squats1.setText(home.recordWorkouts + "");
                home.squats2.setText(home.recordSquatCount + "");
                home.squats3.setText(home.recordSeconds + "");
                home.duration1.setText(home.latestDuration);
                home.duration2.setText(home.previousDuration);
                home.duration3.setText(home.oldestDuration);
                home.date1.setText(home.latestDate);
                home.date2.setText(home.previousDate);
                home.date3.setText(home.oldestDate);
                home.squatsStat.setText(home.restartFlag + "");
                home.caloriesStat.setText(String.format("%.1f", home.bmiValue));
                home.durationStat.setText(format.TimeFormatter.formatDuration(home.bmiMin));
                home.bmiText.setText(String.format("%.1f", home.bmiMax));
                // The challenge boxes follow the same totals.
                if (home.getActivity() instanceof com.renreto.squats.MainActivity main) {
                    main.refreshData();
                    com.renreto.squats.MainActivity.setupProgressBars(main);
                }
                break;
            }
            case 16: { // start-up purchase check (MainBillingListener): owned ad removal, then the showAds pref
                com.renreto.squats.MainActivity main = ((app.cache.MainBillingListener) target).activity;
                boolean owned = false;
                for (com.android.billingclient.api.Purchase purchase : main.billingClient.queryPurchases("inapp")) {
                    owned |= purchase.c.optString("productId").equals("remove_ads_squats") && purchase.c.optInt("purchaseState", 1) != 4;
                }
                com.renreto.squats.MainActivity.adsRemoved = owned;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new UiPoster(21, this));
                break;
            }
            case 21: // start-up purchase check on the main thread (UiPoster 16): showAds after 3 s
                new app.cache.ActionCountdownTimer(0, this).start();
                break;
            case 17: { // Overall (StatsUpdater): workouts, squats, time, kcal, rate and squats per workout
                app.cache.StatsUpdater updater = (app.cache.StatsUpdater) target;
                com.renreto.squats.Overall overall = updater.overallActivity;
                updater.squatsText.setText(overall.squats + "");
                updater.timeText.setText(format.TimeFormatter.formatDuration(overall.calories));
                updater.caloriesText.setText(String.format("%.1f", overall.pace));
                updater.dateText.setText(overall.workouts + "");
                updater.rateText.setText(String.format("%.1f", overall.duration));
                updater.summaryText.setText(String.format("%.1f", overall.workouts > 0 ? (double) overall.squats / overall.workouts : 0.0d));
                break;
            }
            case 18: { // practise saved (PractiseTask): its report opens in place of the practise
                com.renreto.squats.Practise practise = ((app.cache.PractiseTask) target).practise;
                android.content.Intent intent = new android.content.Intent(practise, com.renreto.squats.Report.class);
                intent.putExtra("id", practise.sensorSensitivity);
                practise.startActivity(intent);
                practise.finish();
                break;
            }
            case 19: { // Report shown (BackgroundTask 2)
                com.renreto.squats.Report report = (com.renreto.squats.Report) ((app.cache.BackgroundTask) target).payload;
                report.tvSquats.setText(report.squats + "");
                report.tvCalories.setText(String.format("%.1f", report.calories));
                report.tvDuration.setText(report.caloriesText);
                report.tvRate.setText(String.format("%.1f", report.duration));
                report.tvDate.setText(report.dateText);
                report.tvStartTime.setText(report.durationText);
                report.tvStopTime.setText(report.maxCalories);
                break;
            }
            case 20: // Report deleted (BackgroundTask 3)
                ((android.app.Activity) ((app.cache.ActionDialogListener) ((app.cache.BackgroundTask) target).payload).target).finish();
                break;
            case 22: { // Subs price (CompositeCallback 2): shown on Buy, which it allows
                com.renreto.squats.Subs subs = ((app.cache.SubsPurchaseTask) ((app.cache.CompositeCallback) target).target).owner.subs;
                subs.buyButton.setText(subs.pendingText);
                subs.premiumUnlocked = true;
                break;
            }
            case 23: { // training saved (TrainingThread): the interstitial when one loaded, else the report
                com.renreto.squats.Training training = ((app.cache.TrainingThread) target).training;
                if (training.interstitialAd != null) {
                    training.interstitialAd.show(training);
                } else {
                    com.renreto.squats.Training.openReport(training);
                }
                break;
            }
            default:
                break;
        }
    }
}
