/* Stand-in for the ads SDK's interstitial ad (not served): the loader never hands one out; showing one cannot display anything, so it reports "failed to show". */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public class up {
    public FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent("no ad to show");
        }
    }
}
