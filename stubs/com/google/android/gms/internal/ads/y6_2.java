/* Stand-in for Play Billing's BillingFlowParams (not served; the files import it from this package):
 * h = the product carries a package name, i = subscription update params, j = product details params,
 * k = extra params. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class y6_2 {
    public boolean h;
    public Object i;
    public List j;
    public ArrayList k;

    public y6_2(int unused) {
    }
}
