/* Stand-in for Play Billing's AcknowledgePurchaseResponseListener (not served); the app names its
 * method onBillingSetup. */
package billing;

public interface AcknowledgeListener {
    void onBillingSetup(t2.d_2 billingResult);
}
