package app.cache;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.renreto.squats.Training;

/**
 * The app's interstitial callback, kind 2 for Training: once the ad is closed, or could not be
 * shown, the workout's report opens.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final Training training;
    public final int kind;

    public InterstitialCallback(Training training, int kind) {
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
