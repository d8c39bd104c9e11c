/* Stand-in for Play Billing's PurchasesUpdatedListener (not served): d = onPurchasesUpdated. */
package t2;

import java.util.List;

public interface g_2 {
    void d(d_2 billingResult, List purchases);
}
