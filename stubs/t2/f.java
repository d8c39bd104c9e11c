/* Stand-in for Play Billing's ProductDetails (not served), read from the store's JSON like the real one:
 * c = productId, b = the JSON, a() = the one-time purchase offer (a = formatted price, b = offer token). */
package t2;

import org.json.JSONException;
import org.json.JSONObject;

public final class f {
    public final String c;
    public final JSONObject b;
    private final Offer offer;

    public f(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.getString("productId");
        JSONObject o = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = o == null ? null : new Offer(o.getString("formattedPrice"), o.optString("offerToken", null));
    }

    public Offer a() {
        return offer;
    }

    /** ProductDetails.OneTimePurchaseOfferDetails. */
    public static final class Offer {
        public final String a;
        public final String b;

        Offer(String formattedPrice, String offerToken) {
            this.a = formattedPrice;
            this.b = offerToken;
        }
    }
}
