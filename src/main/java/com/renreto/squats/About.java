/*
 * Builds the about screen: it sets up the shared toolbar with the share icon hidden, shows the
 * installed version, and sends every tap to one listener class that receives this activity and a
 * distinct integer code per view.
 */
package com.renreto.squats;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cache.AboutClickListener;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

public class About extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.linLayAbout));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        TextView about_website = (TextView)findViewById(R.id.tvWebSite);
        TextView about_share = (TextView)findViewById(R.id.tvShare);
        TextView about_feedback = (TextView)findViewById(R.id.tvFeedback);
        TextView about_more_app = (TextView)findViewById(R.id.tvMoreApps);
        TextView about_app_version = (TextView)findViewById(R.id.tvAppVersion);

        TextView title = (TextView)findViewById(R.id.tvTitle);
        ImageView back = (ImageView) findViewById(R.id.ivBack);
        ImageView share = (ImageView) findViewById(R.id.ivShare);
        title.setText(getResources().getText(R.string.About));
        share.setVisibility(View.GONE);
        // Code 0 goes to the back arrow and codes 1 to 4 to the four text rows below, so each view
        // maps to its own case inside the listener.
        back.setOnClickListener(new AboutClickListener(this, 0));

        String versionName = " 1.1.1";
        // The version comes from the package manager's record for this app; if the lookup throws,
        // the preset string stays, and the space added below then gives two leading spaces.
        try {
            PackageInfo v = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = v.versionName;
        } catch (Exception e) {

        }

        about_app_version.setText(" " + versionName);

        about_website.setOnClickListener(new AboutClickListener(this, 1));
        about_share.setOnClickListener(new AboutClickListener(this, 2));
        about_more_app.setOnClickListener(new AboutClickListener(this, 3));
        about_feedback.setOnClickListener(new AboutClickListener(this, 4));
    }
}
