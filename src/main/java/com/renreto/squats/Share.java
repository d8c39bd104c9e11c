/*
 * Shows a workout card built from the four string extras that Report sends, with
 * ShareClickListener indexes 0, 1 and 2 on the share, back and pick-image views. A gallery result
 * arrives through imagePicker, which decodes the chosen image into the background view. shareImage
 * is static: it writes a bitmap to the app cache as a PNG and opens a chooser for it through a
 * FileProvider URI.
 */
package com.renreto.squats;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.cache.ReadyCountdownTimer;
import app.cache.ShareClickListener;

/**
 * A workout card (texts from the Report extras) over a background image and a mask. The gallery
 * pick replaces the background; the share button sends the card as a PNG image.
 */
public class Share extends BaseActivity {
    public View backgroundImage;
    public View maskImage;
    public View backgroundLayout;
    public ActivityResultLauncher<Intent> imagePicker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.layShare));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        // Registered during onCreate because activity-result launchers must be set up before the
        // activity starts. The lambda reads backgroundImage only when a result arrives, which is
        // after the field is assigned below.
        imagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick, or one without a content URI, leaves the background as it is.
            if (result.getResultCode() != RESULT_OK || result.getData() == null || result.getData().getData() == null) {
                return;
            }
            try (InputStream in = getContentResolver().openInputStream(result.getData().getData())) {
                backgroundImage.setBackground(Drawable.createFromStream(in, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        backgroundImage = findViewById(R.id.ivShareBackground);
        maskImage = findViewById(R.id.ivShareMask);
        backgroundLayout = findViewById(R.id.relLayShare);
        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getText(R.string.Share));
        ((TextView) findViewById(R.id.tvSquats)).setText(getIntent().getStringExtra("squats"));
        ((TextView) findViewById(R.id.tvCalories)).setText(getIntent().getStringExtra("calories"));
        ((TextView) findViewById(R.id.tvDuration)).setText(getIntent().getStringExtra("duration"));
        ((TextView) findViewById(R.id.tvDate)).setText(getIntent().getStringExtra("date"));
        findViewById(R.id.ivShare).setOnClickListener(new ShareClickListener(this, 0));
        findViewById(R.id.ivBack).setOnClickListener(new ShareClickListener(this, 1));
        findViewById(R.id.btnPickImage).setOnClickListener(new ShareClickListener(this, 2));
        new ReadyCountdownTimer(this).start();
    }

    /** Saves the image to the cache and offers it to the apps that take an image. */
    public static void shareImage(Activity activity, Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), "shared");
        // mkdirs returns false when the folder already exists, which is the case from the second
        // share on.
        dir.mkdirs();
        // One fixed name, so each share overwrites the previous image.
        File file = new File(dir, "squats.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // If the file was not written, no chooser is offered.
            return;
        }
        // The authority has to match a provider declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, "com.renreto.squats.fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app picked in the chooser read the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, activity.getText(R.string.Share));
        // Posted to the main looper, so the chooser starts on the main thread whichever thread
        // calls this method.
        new Handler(Looper.getMainLooper()).post(() -> activity.startActivity(chooser));
    }
}
