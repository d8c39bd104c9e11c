/*
 * Deletes one stored workout after the user confirms the dialog built by
 * HistoryItemLongClickListener, then refreshes the history list.
 */
package app.cache;

import android.content.DialogInterface;

public final class DeleteWorkoutConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryItemLongClickListener parent;
    /** The id of the record to delete, taken in HistoryItemLongClickListener. */
    public final int recordId;

    public DeleteWorkoutConfirmListener(HistoryItemLongClickListener parentListener, int recordId) {
        this.parent = parentListener;
        this.recordId = recordId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Raises the same static flags that the restore dialog action raises when stored workouts
        // change.
        PlanFragment.firstVisit = true;
        PractiseFragment.firstResume = true;
        HomeFragment.introPending = true;
        DatabaseHelper helper = new DatabaseHelper(parent.history);
        helper.deleteRecord(recordId);
        // The helper is closed before loadItems reloads the list.
        helper.close();
        parent.history.loadItems();
    }
}
