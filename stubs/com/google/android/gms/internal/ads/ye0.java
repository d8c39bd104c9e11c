/* Stand-in for the ads SDK's banner listener (not served): it logs the banner's load result. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ye0 {
    public final Object owner;
    public final int kind;

    public ye0(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onAdFailedToLoad(int code, String message) {
        Log.i("Ads", "banner " + kind + ": " + message + " (" + code + ")");
    }
}
