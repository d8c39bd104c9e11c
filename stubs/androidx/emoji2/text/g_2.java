/* Stand-in for Play Billing's BillingClient.Builder (not served; the files name it here):
 * c = the purchases listener, a = the pending-purchases params, a() = build(). */
package androidx.emoji2.text;

import android.content.Context;

import billing.PurchaseClient;

import time.TimeFormatter;

public final class g_2 {
    public t2.g_2 c;
    public TimeFormatter a;

    public g_2(Context context) {
    }

    public PurchaseClient a() {
        if (c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        return new PurchaseClient(c);
    }
}
