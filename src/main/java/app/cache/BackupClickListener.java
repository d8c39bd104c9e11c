/*
 * Button handler for BackupRestore dialogs. Kind 0 requests WRITE_EXTERNAL_STORAGE through the
 * activity's permission launcher, and any other kind calls launchPicker with 1. The dialog and
 * button index are not read.
 */
package app.cache;

import android.content.DialogInterface;

import com.renreto.squats.BackupRestore;

public final class BackupClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BackupRestore restore;

    public BackupClickListener(BackupRestore activity, int kind) {
        this.kind = kind;
        this.restore = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 0) {
            BackupRestore.launchPicker(restore, 1);
        } else {
            restore.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
}
