/* Stand-in for the ads SDK's interstitial load callback (not served). */
package interstitial;

import com.google.android.gms.internal.ads.up;

public abstract class LoadCallback {
    public void onAdLoaded(up ad) {
    }

    public void onAdFailedToLoad(int code, String message) {
    }
}
