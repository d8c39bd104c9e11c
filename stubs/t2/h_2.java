/* Stand-in for Play Billing's QueryProductDetailsParams and its Builder (not served): a = the product list. */
package t2;

import java.util.List;

public final class h_2 {
    public List a;

    public h_2() {
    }

    public h_2(h_2 builder) {
        this.a = builder.a;
    }

    public h_2 a(List productList) {
        this.a = productList;
        return this;
    }
}
