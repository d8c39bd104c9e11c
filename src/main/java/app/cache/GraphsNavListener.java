/*
 * Serves the statistics screen's two navigation taps, chosen by kind.
 */
package app.cache;

import android.content.Intent;
import android.view.View;

import com.renreto.squats.AdvancedGraphs;
import com.renreto.squats.Graphs;

/** kind 0 closes the statistics screen, kind 1 opens the advanced statistics. */
public final class GraphsNavListener implements View.OnClickListener {
    public final Graphs graphs;
    public final int kind;

    public GraphsNavListener(Graphs activity, int type) {
        this.graphs = activity;
        this.kind = type;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                graphs.finish();
                break;
            // Any kind other than 0 opens AdvancedGraphs on top, so Graphs stays underneath and is
            // shown again when that screen closes.
            default:
                graphs.startActivity(new Intent(graphs, AdvancedGraphs.class));
                break;
        }
    }
}
