package app.cache;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.renreto.squats.Share;

/**
 * Action 0 starts BackgroundTask 4 on the share screen, 1 closes the screen, and any other value
 * opens the picker for images in external storage.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Share activity;
    public final int action;


    public ShareClickListener(Share activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Share share = this.activity;
        switch (this.action) {
            case 0:
                new BackgroundTask(4, share).start();
                return;
            case 1:
                share.finish();
                return;
            default:
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                share.imagePicker.launch(intent);
                return;
        }
    }
}
