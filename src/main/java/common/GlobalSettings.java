package common;

import androidx.activity.result.ActivityResultCallback;

import com.renreto.squats.BackupRestore;

import app.cache.BackgroundTask;

/** The app's activity-result steps, one kind each. */
public final class GlobalSettings implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object target;

    public GlobalSettings(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        switch (kind) {
            case 5: {
                // Storage permission answered (BackupRestore below API 30): go on with the backup
                // or the restore dialog; without the grant there is nothing to do.
                BackupRestore restore = (BackupRestore) target;
                if (!granted)
                    restore.finish();
                else if (restore.backingUp)
                    new BackgroundTask(0, restore).start();
                else
                    restore.showRestoreDialog();
                break;
            }
        }
    }
}
