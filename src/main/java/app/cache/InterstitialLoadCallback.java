package app.cache;

import com.google.android.gms.internal.ads.up;
import com.renreto.squats.Training;

import interstitial.LoadCallback;

/**
 * The app's interstitial load callback, kind 2 for Training: a loaded ad is kept in
 * interstitialAd with the callback that goes on to the report when it closes.
 */
public class InterstitialLoadCallback extends LoadCallback {
    public final Training training;
    public final InterstitialCallback callback;
    public final int kind;

    public InterstitialLoadCallback(Training training, InterstitialCallback callback, int kind) {
        this.training = training;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(up ad) {
        training.interstitialAd = ad;
        ad.setFullScreenContentCallback(callback);
    }

    @Override
    public void onAdFailedToLoad(int code, String message) {
        training.interstitialAd = null;
    }
}
