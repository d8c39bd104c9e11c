/* Stand-in for Play Billing's QueryProductDetailsResult (not served): a = the product details list. */
package t2;

import java.util.List;

public final class j_2 {
    public final List a;

    public j_2(List productDetailsList) {
        this.a = productDetailsList;
    }
}
