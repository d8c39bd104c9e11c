package com.google.android.gms.internal.ads;

import com.google.ads.mediation.d_2;
import com.renreto.squats.Training;

import interstitial.LoadCallback;

/**
 * The app's interstitial load callback (minified name kept), kind 2 for Training: a loaded ad is
 * kept in interstitialAd with the callback that goes on to the report when it closes.
 */
public class xe0 extends LoadCallback {
    public final Training training;
    public final d_2 callback;
    public final int kind;

    public xe0(Training training, d_2 callback, int kind) {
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
