/* Stand-in for Google Play Billing's BillingClient (the billing library is not served): a store that
 * answers unpaid. Connecting succeeds; the store holds no product and no purchase unless a test's own
 * call adds them; a purchase flow that no test set up ends unpaid (the user leaves the sheet). Like the
 * real client it answers on the main thread. */
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PurchaseClient {
    /** The store's products (ProductDetails) and the user's owned purchases: empty unless a test adds them. */
    public static final List<t2.f> products = new CopyOnWriteArrayList<>();
    public static final List<Purchase> owned = new CopyOnWriteArrayList<>();
    /** The purchase the next purchase flow completes with, set by a test; null: the flow ends unpaid. */
    public static Purchase nextFlowPurchase;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final t2.g_2 purchasesListener;
    private boolean connected;

    public PurchaseClient(t2.g_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** startConnection. */
    public void connect(t2.b_2 listener) {
        connected = true;
        main.post(() -> listener.s(result(0)));
    }

    /** endConnection. */
    public void disconnect() {
        connected = false;
    }

    /** queryProductDetailsAsync: the store's products the query names, by id and type. */
    public void queryProducts(t2.h_2 query, ProductDetailsListener listener) {
        List<t2.f> found = new ArrayList<>();
        for (Object o : query.a) {
            t2.i wanted = (t2.i) o;
            for (t2.f product : products) {
                if (product.c.equals(wanted.a) && product.b.optString("type").equals(wanted.b)) {
                    found.add(product);
                }
            }
        }
        main.post(() -> listener.onProductDetailsResponse(result(connected ? 0 : -1), new t2.j_2(connected ? found : new ArrayList<>())));
    }

    /** queryPurchases: the owned purchases of one product type (called off the main thread). */
    public List<Purchase> queryPurchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (connected && purchase.c.optString("type", "inapp").equals(productType)) {
                list.add(purchase);
            }
        }
        return list;
    }

    /**
     * launchBillingFlow: an owned product answers ITEM_ALREADY_OWNED (7); the purchase a test set up
     * becomes owned and is answered OK; otherwise the user leaves the sheet: USER_CANCELED (1).
     */
    public t2.d_2 c(Activity activity, com.google.android.gms.internal.ads.y6_2 params) {
        if (!connected) {
            return result(-1);
        }
        String productId = ((t2.c_2) params.j.get(0)).a.c;
        Purchase bought = nextFlowPurchase;
        nextFlowPurchase = null;
        int code = 1;
        for (Purchase purchase : owned) {
            if (purchase.c.optString("productId").equals(productId)) {
                code = 7;
            }
        }
        if (code != 7 && bought != null && bought.c.optString("productId").equals(productId)) {
            owned.add(bought);
            code = 0;
        }
        List<Purchase> list = code == 0 ? List.of(bought) : null;
        int answer = code;
        main.post(() -> purchasesListener.d(result(answer), list));
        return result(0);
    }

    /** acknowledgePurchase: marks the owned purchase with that token acknowledged; else ITEM_NOT_OWNED (8). */
    public void a(androidx.emoji2.text.s_2 params, AcknowledgeListener listener) {
        int code = 8;
        for (Purchase purchase : owned) {
            if (params.i.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                code = 0;
            }
        }
        int answer = connected ? code : -1;
        main.post(() -> listener.onBillingSetup(result(answer)));
    }

    private static t2.d_2 result(int code) {
        return new t2.d_2(code, code == 0 ? "" : "Billing response " + code);
    }
}
