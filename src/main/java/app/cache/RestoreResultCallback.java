/*
 * Handles the results of the file picks in a restore. Kind 0 copies the chosen file over the app
 * database and then calls launchPicker with 2. Any other kind copies the chosen file over the
 * qA1sa2 preferences file and closes the screen. Both do nothing on a non-OK result. Both show a
 * FailedRestore toast when the copy reports failure or throws, and when it throws the toast also
 * carries the exception text.
 */
package app.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import com.renreto.squats.BackupRestore;
import com.renreto.squats.R;

import java.io.FileOutputStream;
import java.io.InputStream;

public final class RestoreResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BackupRestore restore;
    public final int kind;

    public RestoreResultCallback(BackupRestore activity, int kind) {
        this.kind = kind;
        this.restore = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind != 0) {
            ActivityResult res = result;
            BackupRestore activity = this.restore;
            // A cancelled pick does nothing.
            if (res.getResultCode() == Activity.RESULT_OK) {
                Intent data = res.getData();
                try {
                    // A null result Intent or Uri throws inside the try and ends in the failure
                    // toast.
                    Uri uri = data.getData();
                    InputStream in = activity.getContentResolver().openInputStream(uri);
                    // Opening this stream truncates the current preferences file before any byte
                    // is copied.
                    FileOutputStream out = new FileOutputStream(
                            new java.io.File(activity.getDataDir(), "shared_prefs/qA1sa2.xml")
                    );
                    // A copy reported as failed keeps the screen open, as the database step does.
                    if (!BackupRestore.copyStream(in, out)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.FailedRestore), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The app's preferences are read again from the restored file.
                    activity.getSharedPreferences("qA1sa2", Context.MODE_MULTI_PROCESS);
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(R.string.Restored_user_data),
                            Toast.LENGTH_LONG
                    ).show();
                    // The screen closes only after a successful copy.
                    activity.finish();
                } catch (Exception e) {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(R.string.FailedRestore) + " - " + e,
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        } else {
            ActivityResult res = result;
            BackupRestore activity = this.restore;
            // A cancelled pick returns with no message.
            if (res.getResultCode() != Activity.RESULT_OK) {
                return;
            }

            Intent data = res.getData();
            try {
                Uri uri = data.getData();
                InputStream in = activity.getContentResolver().openInputStream(uri);
                // The chosen file overwrites the database at its own path.
                FileOutputStream out = new FileOutputStream(
                        activity.getDatabasePath("Renreto_squats.db")
                );
                boolean ok = BackupRestore.copyStream(in, out);
                if (ok) {
                    // Only a copy reported as successful goes on to the next picker; a failure
                    // stops with a toast.
                    BackupRestore.launchPicker(activity, 2);
                } else {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(R.string.FailedRestore),
                            Toast.LENGTH_LONG
                    ).show();
                }
            } catch (Exception e) {
                Toast.makeText(
                        activity,
                        activity.getResources().getString(R.string.FailedRestore) + " - " + e,
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }
}
