/*
 * Receives billing callbacks for the Subs screen and turns their results into status text, toasts
 * and ad removal. onBillingSetup and d run on results; d checks each purchase with p2.f.C, then
 * either acknowledges it through billingClient.a, with subs.billingListener as the callback, or
 * treats it as already bought. Code 7 skips the purchase list and marks ads as removed. On
 * success, s starts one SubsPurchaseTask on a background thread and another on the UI thread;
 * otherwise it shows an error on the buy button and clears premiumUnlocked.
 */
package app.cache;

import android.content.res.Resources;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.renreto.squats.R;
import com.renreto.squats.Subs;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class SubsBillingListener implements t2.g_2, t2.b_2, billing.AcknowledgeListener {

    public final Subs subs;

    public SubsBillingListener(Subs subs) {
        this.subs = subs;
    }

    /**
     * Only billingResult.a equal to 0 changes the screen; any other value is ignored.
     */
    public void onBillingSetup(t2.d_2 billingResult) {
        if (billingResult.a == 0) {
            Resources resources = this.subs.getResources();
            int messageId = R.string.AdsRemoved;

            this.subs.statusText.setText(resources.getString(messageId));
            this.subs.removeAds();
        }
    }

    @Override
    public void d(t2.d_2 billingResult, List list) {
        int i = billingResult.a;
        // Results route three ways. When i is 7, the final else runs whatever the list holds. When
        // i is 0 and the list is non-null, the purchase loop runs. Anything else enters the error
        // chain; for example, i equal to 0 with a null list matches no listed code and shows the
        // generic toast.
        if ((i != 0 || list == null) && i != 7) {
            if (i == -2) {
                Resources resources = this.subs.getResources();
                int messageId = R.string.FEATURE_NOT_SUPPORTED;
                this.subs.statusText.setText(resources.getString(messageId));
            } else if (i == 3) {
                Resources resources2 = this.subs.getResources();
                int messageId = R.string.BILLING_UNAVAILABLE;
                this.subs.statusText.setText(resources2.getString(messageId));
            } else if (i == 1) {
                Resources resources3 = this.subs.getResources();
                int messageId = R.string.USER_CANCELED;


                this.subs.statusText.setText(resources3.getString(messageId));


            } else if (i == 5) {
                Resources resources4 = this.subs.getResources();
                int messageId = R.string.DEVELOPER_ERROR;


                this.subs.statusText.setText(resources4.getString(messageId));


            } else if (i == 4) {
                Resources resources5 = this.subs.getResources();
                int messageId = R.string.ITEM_UNAVAILABLE;


                this.subs.statusText.setText(resources5.getString(messageId));


            } else if (i == 12) {
                Resources resources6 = this.subs.getResources();
                int messageId = R.string.NETWORK_ERROR;


                this.subs.statusText.setText(resources6.getString(messageId));


            } else if (i == -1) {
                Resources resources7 = this.subs.getResources();
                int messageId = R.string.SERVICE_DISCONNECTED;


                this.subs.statusText.setText(resources7.getString(messageId));


            } else {
                // Duration 1 is Toast.LENGTH_LONG. The text joins the Error string and
                // billingResult.c with a space.
                Toast toastAlready4 = Toast.makeText(this.subs.getApplicationContext(), this.subs.getResources().getString(R.string.Error) + " " + billingResult.c, 1);


                toastAlready4.show();


            }
        } else if (i != 7) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                JSONObject jSONObject = purchase.c;
                // A purchase state other than 4 (pending) is treated as purchased.
                if (jSONObject.optInt("purchaseState", 1) != 4) {
                    String str2 = purchase.a;
                    String str3 = purchase.b;
                    boolean z = false;
                    try {
                        // An IOException here leaves z false, so the purchase is reported as
                        // invalid, the same as a failed check.
                        z = p2.f.C(str2, str3);
                    } catch (IOException unused) {
                    }

                    if (!z) {
                        Toast toastAlready5 = Toast.makeText(this.subs.getApplicationContext(), "Error: Invalid Purchase", 1);


                        toastAlready5.show();


                    } else if (!jSONObject.optBoolean("acknowledged", true)) {
                        // The "token" key is used when present; otherwise the value under
                        // "purchaseToken" is used.
                        String token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                        if (token == null) {
                            a6.c0_2.v("Purchase token must be set");
                            return;
                        }
                        androidx.emoji2.text.s_2 ackParams = new androidx.emoji2.text.s_2(6);
                        ackParams.i = token;
                        // The acknowledgement reply goes to subs.billingListener, not necessarily
                        // to this instance.
                        this.subs.billingClient.a(ackParams, this.subs.billingListener);
                    } else {
                        this.subs.statusText.setText(this.subs.getResources().getString(R.string.AlreadyBought));
                        this.subs.removeAds();
                    }
                } else if ((jSONObject.optInt("purchaseState", 1) != 4 ? 1 : 2) == 2) {
                    Resources resources8 = this.subs.getResources();
                    int messageId = R.string.PurchasePENDING;


                    this.subs.statusText.setText(resources8.getString(messageId));


                } else {
                    jSONObject.optInt("purchaseState", 1);
                }
            }
        } else {
            // Status 7 shows the already-removed text and removes ads without looking at the list.
            this.subs.statusText.setText(this.subs.getResources().getString(R.string.StatusAlreadyRemovedAds));
            this.subs.removeAds();
        }
    }

    @Override
    public void s(t2.d_2 billingResult) {
        if (billingResult.a == 0) {
            // A new single-thread executor is created on each successful call.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SubsPurchaseTask(this, 0));
            // The thread ends once the task has run.
            executor.shutdown();
            // This task is posted right after the background task is submitted, so nothing orders
            // the two; the UI task may run before the background one finishes.
            this.subs.runOnUiThread(new SubsPurchaseTask(this, 1));
        } else {
            this.subs.buyButton.setText(this.subs.getResources().getString(R.string.Error));
            // premiumUnlocked is cleared here, so a failed connection does not leave premium
            // marked as unlocked.
            this.subs.premiumUnlocked = false;
        }
    }

    @Override
    public void u() { }
}
