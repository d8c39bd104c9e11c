/*
 * Runs either a backup or a restore of app data, chosen by the "isBackingUp" intent extra. On
 * Android 11 and later it proceeds at once. On older versions it first checks
 * WRITE_EXTERNAL_STORAGE and, when the permission is missing, shows a rationale dialog or launches
 * the permission request. A backup starts a BackgroundTask, while a restore first asks for
 * confirmation in a dialog. launchPicker opens the system document picker at the Renreto
 * Squats/Backup folder. The chosen file's result goes to one of two RestoreResultCallback
 * handlers, mode 0 for binary files and mode 1 for XML files.
 */
package com.renreto.squats;

import common.GlobalSettings;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.app.ActivityCompat;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.cache.BackupClickListener;
import app.cache.BackgroundTask;
import app.cache.RestoreResultCallback;

public class BackupRestore extends BaseActivity {
    public static final int noRequest;
    public final ActivityResultLauncher<String> permissionLauncher;
    public final ActivityResultLauncher<Intent> binaryPickerLauncher;
    public final ActivityResultLauncher<Intent> xmlPickerLauncher;
    /**
     * Set by ensureBackupDirectory: true when the backup folder already existed or mkdirs created
     * it, and false when creation failed.
     */
    public boolean backupDirReady = false;
    /**
     * Copied from the intent in onCreate, and it decides between a backup and a restore once
     * storage access is settled.
     */
    public boolean backingUp = false;

    static {
        noRequest = 0;
    }


    /**
     * The launchers are registered in the constructor because AndroidX requires
     * registerForActivityResult to be called before the activity reaches the STARTED state.
     */
    public BackupRestore() {
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        permissionLauncher = registerForActivityResult(permissionContract, new GlobalSettings(5, this));
        ActivityResultContracts.StartActivityForResult binaryPickerContract = new ActivityResultContracts.StartActivityForResult();
        binaryPickerLauncher = registerForActivityResult(binaryPickerContract, new RestoreResultCallback(this, 0));
        ActivityResultContracts.StartActivityForResult xmlPickerContract = new ActivityResultContracts.StartActivityForResult();
        xmlPickerLauncher = registerForActivityResult(xmlPickerContract, new RestoreResultCallback(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);

        EdgeToEdgeHelper.applyInsets(this,findViewById(R.id.layBackupRestore));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        backingUp = getIntent().getBooleanExtra("isBackingUp", false);
        // From Android 11 (API 30) the legacy storage permission check is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (this.backingUp)
                new BackgroundTask(0, this).start();
            else
                showRestoreDialog();
        }
        else
        {
            // The backup or restore only runs on this path when the permission is already granted.
            // Otherwise the flow continues in the permission result callback or the rationale
            // dialog's OK handler.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) //should we show an explanation?
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.permission_STORAGE_rationale_title));
                    builder.setMessage(getResources().getString(R.string.permission_STORAGE_rationale));
                    builder.setPositiveButton(getResources().getString(R.string.OK), new BackupClickListener(this, 0));
                    Dialog dialog = builder.create();
                    // Tapping outside cannot dismiss the rationale, so the user has to press OK to
                    // move on.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else //no explanation needed; request the permission
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            else if (this.backingUp)
                new BackgroundTask(0, this).start();
            else
                showRestoreDialog();
        }
    }

    /**
     * The folder lives under the public Documents directory on Android 11 and later, and under the
     * external storage root before that.
     */
    public final void ensureBackupDirectory() {
        File path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Renreto Squats/Backup");
        else
            path = new File(Environment.getExternalStorageDirectory() + "/Renreto Squats/Backup");
        // mkdirs also creates any missing parent folders, such as "Renreto Squats", and returns
        // false if it cannot.
        if (!path.exists())
            backupDirReady = path.mkdirs();
        else
            backupDirReady = true;


    }

    /**
     * The positive button hands control to BackupClickListener mode 1. There is no negative
     * button, so backing out of the dialog leaves nothing restored.
     */
    public final void showRestoreDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_warning_black_24dp);
        builder.setTitle(getResources().getString(R.string.restore));
        builder.setMessage(getResources().getString(R.string.restore_text2));
        builder.setPositiveButton(android.R.string.ok, new BackupClickListener(this, 1));
        builder.show();
    }

    /**
     * Copies in to out in 1 KB chunks. A failure while reading or writing is caught and reported
     * as false, but a failure while closing still throws IOException. The nested finally blocks
     * close out even when closing in throws.
     */
    public static boolean copyStream(InputStream in, FileOutputStream out) throws IOException {
        boolean success = true;
        try {
            byte[] mBuffer = new byte[1024];
            int mLength;
            // The loop stops when read returns -1 at end of stream, and also on a 0-byte read.
            while ((mLength = in.read(mBuffer)) > 0) {
                out.write(mBuffer, 0, mLength);
            }

        } catch (Exception e) {
            success = false;
        } finally {
            //noinspection ThrowFromFinallyBlock
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                //noinspection ThrowFromFinallyBlock
                out.close();
            }
        }
        return success;
    }

    public static void launchPicker(BackupRestore instance, int mode) {
        // The backup folder is created first, so the picker has an existing location to open.
        instance.ensureBackupDirectory();

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            uri = Uri.parse(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    + "/Renreto Squats/Backup");
        else
            uri = Uri.parse(Environment.getExternalStorageDirectory() + "/Renreto Squats/Backup");

        // Filter to only show results that can be "opened".
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Mode 1 opens binary files through binaryPickerLauncher. Any other value opens XML
        // files through xmlPickerLauncher.
        switch (mode) {
            case 1: // Restore backup
                // The result of this picker goes to the RestoreResultCallback registered with mode
                // 0.
                intent.setDataAndType(uri, "application/octet-stream");
                instance.binaryPickerLauncher.launch(intent);
                break;
            default: // Restore backup
                // The result of this picker goes to the RestoreResultCallback registered with mode
                // 1.
                intent.setDataAndType(uri, "text/xml");
                instance.xmlPickerLauncher.launch(intent);
        }
    }
}
