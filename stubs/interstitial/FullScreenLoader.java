/* Stand-in for the ads SDK's interstitial loader (not served): no ad ever loads; the callback hears "failed to load" on the main thread. */
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import request.LoadRequest;

public class FullScreenLoader {
    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadRequest.NO_FILL, "failed to load"));
    }
}
