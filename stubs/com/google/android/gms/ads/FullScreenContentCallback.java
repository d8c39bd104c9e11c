/* Stand-in for the ads SDK's full-screen ad callback (not served). */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(String error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
