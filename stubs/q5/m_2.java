/* Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder (not served):
 * i = the ProductDetails, j = the offer token. */
package q5;

public final class m_2 {
    public Object i;
    public String j;

    public m_2(int unused) {
    }
}
