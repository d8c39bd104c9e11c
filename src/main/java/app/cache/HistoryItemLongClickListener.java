/*
 * On a long press, asks for confirmation before deleting a history entry. The pressed row's record
 * id goes to DeleteWorkoutConfirmListener, which does the deletion.
 */
package app.cache;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.renreto.squats.History;
import com.renreto.squats.R;

public final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final History history;

    public HistoryItemLongClickListener(History activity) {
        this.history = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        History activity = history;
        // The delete listener receives the record's id, not the list position.
        int rowId = activity.items.get(position).id;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.ic_warning_black_24dp);
        builder.setTitle(R.string.delete);
        builder.setMessage(activity.getString(R.string.deleteText));
        // Cancel has no listener, so it only closes the dialog and nothing is deleted.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DeleteWorkoutConfirmListener(this, rowId));
        builder.show();
        // Returning true consumes the long press, so no ordinary item click follows.
        return true;
    }
}
