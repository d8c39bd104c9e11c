/*
 * Runnable for the Subs screen. Kind 0 sets pendingText to the Error string and queries the
 * billing client for the in-app product remove_ads_squats, with a CompositeCallback of kind 2. Any
 * other kind starts a 3 s ActionCountdownTimer of kind 1, which judges pendingText when it ends.
 */
package app.cache;

import com.renreto.squats.R;
import com.renreto.squats.Subs;

public final class SubsPurchaseTask implements Runnable {
    public final SubsBillingListener owner;
    public final int kind;

    public SubsPurchaseTask(SubsBillingListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind != 0) {
            new ActionCountdownTimer(1, this).start();
        } else {
            Subs subs = owner.subs;
            // Error is set first, so the kind 1 timer shows Error unless pendingText is changed
            // before it ends.
            subs.pendingText = subs.getResources().getString(R.string.Error);
            t2.h_2 params = new t2.h_2();
            r3.f0_2 p = new r3.f0_2();
            p.a = "remove_ads_squats";
            p.b = "inapp";
            t2.i prod = p.a();
            int listState = f6.g_2.i_2;
            f6.k_2 prodDetail = new f6.k_2(prod);
            params.a(prodDetail);
            if (params.a != null) {
                t2.h_2 query = new t2.h_2(params);
                subs.billingClient.queryProducts(query, new CompositeCallback(2, this));
            } else {
                // When the product list stays null, no query is sent and this message goes to
                // a6.c0_2.v.
                a6.c0_2.v("Product list must be set to a non empty list.");
            }
        }
    }
}
