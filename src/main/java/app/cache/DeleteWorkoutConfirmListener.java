package app.cache;

import android.content.DialogInterface;

import com.renreto.squats.History;

public final class DeleteWorkoutConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryItemLongClickListener parent;
    /**
     * Holds the record's repetitions value taken in HistoryItemLongClickListener, not a list
     * index. It is the key passed to deleteRecord.
     */
    public final int position;

    public DeleteWorkoutConfirmListener(HistoryItemLongClickListener parentListener, int itemPosition) {
        this.parent = parentListener;
        this.position = itemPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlanFragment.firstVisit = true;
        PractiseFragment.firstResume = true;
        HomeFragment.introPending = true;
        DatabaseHelper helper = new DatabaseHelper(parent.history);
        helper.deleteRecord(position);
        // The helper is closed before loadItems rebuilds the list.
        helper.close();
        boolean reload = History.needsReload;
        parent.history.loadItems();
    }
}
