/* Stand-in for Play Billing's BillingClientStateListener (not served): s = onBillingSetupFinished,
 * u = onBillingServiceDisconnected. */
package t2;

public interface b_2 {
    void s(d_2 billingResult);

    void u();
}
