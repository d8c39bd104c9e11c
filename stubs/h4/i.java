/* Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (not served); this app sends the empty one. */
package h4;

public final class i {
    public i(int unused) {
    }
}
