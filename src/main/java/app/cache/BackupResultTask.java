package app.cache;

import android.widget.Toast;

import com.renreto.squats.BackupRestore;
import com.renreto.squats.R;

/** The backup's result step on the main thread, one kind each: 12 saved, 13 failed. */
public final class BackupResultTask implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;

    public BackupResultTask(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        BackupRestore restore = (BackupRestore) owner;
        switch (kind) {
            case 12:
                // value is the backup folder's path.
                Toast.makeText(restore, restore.getString(R.string.backup_saved, value), Toast.LENGTH_LONG).show();
                break;
            default:
                // value is the exception that stopped the copy.
                Toast.makeText(restore, restore.getString(R.string.backup_failed) + " - " + value, Toast.LENGTH_LONG).show();
                break;
        }
        restore.finish();
    }
}
