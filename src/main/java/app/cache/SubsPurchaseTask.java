package app.cache;

import billing.ProductQuery;
import billing.ProductSpec;
import collect.ListSupport;
import collect.OneItemList;
import common.Failures;
import store.ProductSpecBuilder;

import com.renreto.squats.R;
import com.renreto.squats.Subs;

public final class SubsPurchaseTask implements Runnable {
    public final SubsBillingListener owner;
    public final int kind;

    public SubsPurchaseTask(SubsBillingListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // A nonzero kind starts the 3-second check timer. Kind 0 queries the in-app product.
        if (kind != 0) {
            new ActionCountdownTimer(1, this).start();
        } else {
            Subs subs = owner.subs;
            // The text is preset to the error string, so the timer check counts it as failed
            // unless something replaces it first.
            subs.pendingText = subs.getResources().getString(R.string.Error);
            ProductQuery params = new ProductQuery();
            ProductSpecBuilder p = new ProductSpecBuilder();
            p.productId = "remove_ads_squats";
            p.productType = "inapp";
            ProductSpec prod = p.build();
            int listState = ListSupport.state;
            OneItemList prodDetail = new OneItemList(prod);
            params.setProducts(prodDetail);
            // With no product list the query is never sent and fail is called instead.
            if (params.products != null) {
                ProductQuery query = new ProductQuery(params);
                subs.billingClient.queryProducts(query, new CompositeCallback(2, this));
            } else {
                Failures.fail("Product list must be set to a non empty list.");
            }
        }
    }
}
