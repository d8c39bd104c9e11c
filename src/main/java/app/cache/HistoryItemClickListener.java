/*
 * Opens the workout report for a tapped History row when kind is 1; other kinds do nothing.
 */
package app.cache;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renreto.squats.History;
import com.renreto.squats.Report;

/** Item taps of the app's lists, one kind each: 1 opens the Report of a History row. */
public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public HistoryItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 1:
                History history = (History) owner;
                Intent intent = new Intent(history, Report.class);
                // position indexes history.items directly, so the list must show the items in that
                // order; the row's record id travels under the extra key "id".
                intent.putExtra("id", history.items.get(position).id);
                history.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
