/* Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (not served): a = the product. */
package t2;

public final class c_2 {
    public final f a;

    public c_2(q5.m_2 builder) {
        this.a = (f) builder.i;
    }
}
