package app.cache;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Told when the ads SDK has started (BackgroundTask 5); the app only notes it. */
public final class AdsStartupListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
        Log.i("Ads", "ads initialised");
    }
}
