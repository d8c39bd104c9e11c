package com.google.ads.mediation;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.renreto.squats.Training;

/**
 * The app's interstitial callback (minified name kept), kind 2 for Training: once the ad is
 * closed, or could not be shown, the workout's report opens.
 */
public class d_2 extends FullScreenContentCallback {
    public final Training training;
    public final int kind;

    public d_2(Training training, int kind) {
        this.training = training;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        training.interstitialAd = null;
        Training.openReport(training);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(String error) {
        training.interstitialAd = null;
        Training.openReport(training);
    }
}
