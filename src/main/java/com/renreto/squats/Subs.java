/*
 * Runs the premium screen that offers removing ads. onCreate sets up the layout and toolbar,
 * builds a billing client wired to purchasesUpdatedListener, and connects it. It then shows a
 * status message based on MainActivity.adsRemoved. removeAds records a completed removal both in
 * memory and in preferences. onDestroy disconnects the client.
 */
package com.renreto.squats;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.text.g_2;

import helpers.LabelUtils;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import app.cache.SubsBillingListener;
import app.cache.SubsClickListener;

import billing.PurchaseClient;

import time.TimeFormatter;

public class Subs extends BaseActivity {
    public SharedPreferences prefs;
    public String pendingText = "";
    public boolean premiumUnlocked = false;
    public TextView statusText;
    public Button buyButton;
    public PurchaseClient billingClient;
    /**
     * Handed to the builder as its c field, so the billing client reports purchase updates to this
     * activity through it.
     */
    public final SubsBillingListener purchasesUpdatedListener = new SubsBillingListener(this);
    public final SubsBillingListener billingListener = new SubsBillingListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subs);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.laySubs));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        // Training opens the same preferences file, so the showAds value written by removeAds
        // decides whether Training loads ads.
        prefs = getSharedPreferences("qA1sa2", MODE_PRIVATE);

        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        ImageView ivShare = findViewById(R.id.ivShare);

        tvTitle.setText(getResources().getText(R.string.Premium2));

        ivShare.setVisibility(View.GONE);
        ivBack.setOnClickListener(new SubsClickListener(this, 0));
        buyButton = findViewById(R.id.btnBuy);
        statusText = findViewById(R.id.tvMessage);

        TimeFormatter timeFormatter = new TimeFormatter();
        g_2 builder = new g_2(this);
        builder.c = purchasesUpdatedListener;
        builder.a = timeFormatter;
        // The client exists from here on; it is connected right away and released in onDestroy.
        billingClient = builder.a();

        billingClient.connect(new SubsBillingListener(this));

        // setup text
        if (MainActivity.adsRemoved) {
            // With ads already removed the buy button is hidden and only the status message
            // remains.
            statusText.setText(getResources().getString(R.string.StatusAlreadyRemovedAds));
            buyButton.setVisibility(View.GONE);
        } else {
            statusText.setText(getResources().getString(R.string.StatusNotRemovedAds));
        }


        // The listener is attached even when the button is hidden; it just cannot be tapped then.
        buyButton.setOnClickListener(new SubsClickListener(this, 1));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            billingClient.disconnect();
        }
    }

    /**
     * Sets both static flags on MainActivity and stores showAds as false, which Training checks
     * before loading any ads. It also hides the buy button so the purchase is not offered again on
     * this screen.
     */
    public final void removeAds() {
        MainActivity.adsRemoved = true;
        MainActivity.purchaseChanged = true;
        LabelUtils.putBoolean(prefs, "showAds", false);
        buyButton.setVisibility(View.GONE);
    }
}
