/* Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (not served). */
package r3;

public final class f0_2 {
    public String a;
    public String b;

    public t2.i a() {
        if (a == null || b == null) {
            throw new IllegalArgumentException("Product id and product type must be provided.");
        }
        return new t2.i(a, b);
    }
}
