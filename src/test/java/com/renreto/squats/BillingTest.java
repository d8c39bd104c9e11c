/*
 * Robolectric tests of ad removal. They fill PurchaseClient's static products, owned and
 * nextFlowPurchase, open Subs, MainActivity, About or MoreApps, and check texts, toasts,
 * visibility, the showAds preference and MainActivity.adsRemoved. Background lookups post back to
 * the main looper, so the helpers idle it in short rounds until the state under test appears or
 * the rounds run out.
 */
package com.renreto.squats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import billing.PurchaseClient;

/** Ad removal (Subs), the start-up purchase check, About and More apps. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String PRODUCT = "{\"productId\":\"remove_ads_squats\",\"type\":\"inapp\","
            + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"1,99 €\",\"offerToken\":\"o1\"}}";
    /**
     * The same preferences file the activities read, so the tests can check and clear showAds
     * directly.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);

    @Before
    public void emptyStore() {
        // PurchaseClient's lists and adsRemoved are static and would outlive a test, so they are
        // reset before each one.
        PurchaseClient.products.clear();
        PurchaseClient.owned.clear();
        PurchaseClient.nextFlowPurchase = null;
        MainActivity.adsRemoved = false;
        // commit writes at once, so the next activity already sees empty preferences.
        prefs.edit().clear().commit();
    }

    private static Purchase purchase(int state) throws Exception {
        // Builds a remove_ads_squats purchase in the given state, with a fixed signature string.
        // The tests use 4 where a pending purchase is meant and 1 otherwise.
        return new Purchase("{\"productId\":\"remove_ads_squats\",\"type\":\"inapp\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"tok\",\"acknowledged\":false}", "c2lnbmVk");
    }

    /** Opens Subs and lets its connection and background price lookup answer. */
    private static Subs openSubs() throws Exception {
        Subs subs = Robolectric.buildActivity(Subs.class).setup().get();
        // Runs up to 100 rounds of 10 ms, about one second, and ends early once UiPoster 22 sets
        // premiumUnlocked. With no product the loop runs out and the flag stays false.
        for (int i = 0; i < 100 && !subs.premiumUnlocked; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return subs;
    }

    private static String text(Subs subs, int id) {
        return ((TextView) subs.findViewById(id)).getText().toString();
    }

    @Test
    public void noProductShowsErrorAfterCheckAndBuyRefuses() throws Exception {
        Subs subs = openSubs();
        assertEquals(subs.getString(R.string.StatusNotRemovedAds), text(subs, R.id.tvMessage));
        // The Error text on Buy is expected only after 3 s of main-looper time have passed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(subs.getString(R.string.Error), text(subs, R.id.btnBuy));
        assertFalse(subs.premiumUnlocked);
        // With premiumUnlocked false, tapping Buy only produces an Error toast.
        subs.findViewById(R.id.btnBuy).performClick();
        assertEquals(subs.getString(R.string.Error), ShadowToast.getTextOfLatestToast());
        subs.findViewById(R.id.ivBack).performClick();
        assertTrue(subs.isFinishing());
    }

    @Test
    public void priceShowsAndBuyStartsTheFlowWhichEndsUnpaid() throws Exception {
        PurchaseClient.products.add(new t2.f(PRODUCT));
        Subs subs = openSubs();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The button shows the formattedPrice given in PRODUCT.
        assertEquals("1,99 €", text(subs, R.id.btnBuy));
        subs.findViewById(R.id.btnBuy).performClick();
        // No nextFlowPurchase is set, so the flow returns nothing and the message reads
        // USER_CANCELED.
        ShadowLooper.idleMainLooper();
        assertEquals(subs.getString(R.string.USER_CANCELED), text(subs, R.id.tvMessage));
        assertFalse(MainActivity.adsRemoved);
    }

    @Test
    public void unverifiedPurchaseIsRefusedAndPendingOneOnlyReported() throws Exception {
        PurchaseClient.products.add(new t2.f(PRODUCT));
        // The flow returns a state-1 purchase that is expected to fail the signature check.
        PurchaseClient.nextFlowPurchase = purchase(1);
        Subs subs = openSubs();
        subs.findViewById(R.id.btnBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Error: Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.adsRemoved);
        // After a refused purchase, no showAds key is written and Buy stays visible.
        assertFalse(prefs.contains("showAds"));
        assertEquals(View.VISIBLE, subs.findViewById(R.id.btnBuy).getVisibility());

        // Cleared so the second Subs starts with nothing owned.
        PurchaseClient.owned.clear();
        PurchaseClient.nextFlowPurchase = purchase(4);
        Subs again = openSubs();
        again.findViewById(R.id.btnBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(again.getString(R.string.PurchasePENDING), text(again, R.id.tvMessage));
        assertFalse(MainActivity.adsRemoved);
    }

    @Test
    public void alreadyOwnedRemovesAdsAndWritesShowAdsFalse() throws Exception {
        PurchaseClient.products.add(new t2.f(PRODUCT));
        PurchaseClient.owned.add(purchase(1));
        Subs subs = openSubs();
        subs.findViewById(R.id.btnBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(subs.getString(R.string.StatusAlreadyRemovedAds), text(subs, R.id.tvMessage));
        assertTrue(MainActivity.adsRemoved);
        assertFalse(prefs.getBoolean("showAds", true));
        assertEquals(View.GONE, subs.findViewById(R.id.btnBuy).getVisibility());

        // A fresh Subs shows the removed state during setup, without a tap.
        Subs reopened = Robolectric.buildActivity(Subs.class).setup().get();
        assertEquals(subs.getString(R.string.StatusAlreadyRemovedAds), text(reopened, R.id.tvMessage));
        assertEquals(View.GONE, reopened.findViewById(R.id.btnBuy).getVisibility());
    }

    /** Starts MainActivity and waits for its purchase check to write showAds. */
    private boolean startUpShowAds() throws Exception {
        // Removed first, so the loop below waits for a fresh write rather than an old value.
        prefs.edit().remove("showAds").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && !prefs.contains("showAds"); i++) {
            // Each round moves the main looper on by 1 s, so the 3 s timer started through
            // UiPoster 21 fires within a few rounds.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(10);
        }
        assertTrue(prefs.contains("showAds"));
        return prefs.getBoolean("showAds", false);
    }

    @Test
    public void startUpCheckWritesShowAds() throws Exception {
        assertTrue(startUpShowAds());
        assertFalse(MainActivity.adsRemoved);

        // owned is not cleared between calls, so the third start-up sees the pending purchase and
        // the state-1 purchase together.
        PurchaseClient.owned.add(purchase(4));
        assertTrue("a pending purchase does not remove ads", startUpShowAds());

        PurchaseClient.owned.add(purchase(1));
        assertTrue("a purchase the signature check refuses does not remove ads", startUpShowAds());
        assertFalse(MainActivity.adsRemoved);
    }

    @Test
    public void aboutRowsSendTheirIntentsAndMoreAppsOpens() throws Exception {
        About about = Robolectric.buildActivity(About.class).setup().get();
        // The version label is the package's versionName with a leading space.
        assertEquals(" " + about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName, ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());

        about.findViewById(R.id.tvWebSite).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.appmaker.example", web.getDataString());

        about.findViewById(R.id.tvShare).performClick();
        // Share and feedback open through a chooser, so the inner intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(about.getString(R.string.share_app)));

        about.findViewById(R.id.tvFeedback).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@appmaker.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device Model: "));

        about.findViewById(R.id.tvMoreApps).performClick();
        Intent more = shadowOf(about).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), more.getComponent().getClassName());
        // MoreApps is built from the intent About sent, so it opens the same way the row opens it.
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class, more).setup().get();
        assertEquals(moreApps.getString(R.string.billing_more_apps), ((TextView) moreApps.findViewById(R.id.tvTitle)).getText().toString());
        moreApps.findViewById(R.id.ivBack).performClick();
        assertTrue(moreApps.isFinishing());

        about.findViewById(R.id.ivBack).performClick();
        assertTrue(about.isFinishing());
    }
}
