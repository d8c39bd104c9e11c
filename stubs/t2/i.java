/* Stand-in for Play Billing's QueryProductDetailsParams.Product (not served): a = product id, b = type. */
package t2;

public final class i {
    public final String a;
    public final String b;

    public i(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
