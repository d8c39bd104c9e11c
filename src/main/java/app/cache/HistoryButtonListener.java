/*
 * Handles the History screen's buttons: kind 0 closes the screen, and any other kind opens the
 * AddManually screen.
 */
package app.cache;

import android.content.Intent;
import android.view.View;

import com.renreto.squats.AddManually;
import com.renreto.squats.History;

public final class HistoryButtonListener implements View.OnClickListener {
    public final int kind;
    public final History history;

    public HistoryButtonListener(History activity, int type) {
        this.kind = type;
        this.history = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                history.finish();
                break;
            default:
                history.startActivity(new Intent(history, AddManually.class));
                break;
        }
    }
}
