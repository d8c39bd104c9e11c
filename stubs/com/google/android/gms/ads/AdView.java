/* Stand-in for the ads SDK banner view (not served): no ad ever loads; a load ends in "failed to load". */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.ye0;

import request.LoadRequest;

public class AdView extends FrameLayout {
    public ye0 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: none is ever served, so the listener hears "failed to load" on the main thread. */
    public void a(LoadRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(LoadRequest.NO_FILL, "failed to load");
            }
        });
    }

    public void setAdListener(ye0 listener) {
        this.listener = listener;
    }
}
