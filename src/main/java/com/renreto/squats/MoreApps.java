/*
 * Shows the more-apps screen with the shared title bar set to its label.
 */
package com.renreto.squats;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

/** The "more apps" screen About opens: its title and a back arrow. */
public class MoreApps extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layMoreApps));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.billing_more_apps);
        // The title bar's share icon has no use here, and its back arrow just closes the screen.
        findViewById(R.id.ivShare).setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }
}
