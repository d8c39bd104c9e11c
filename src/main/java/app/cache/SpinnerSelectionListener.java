/*
 * Reacts to spinner selections. Kind 0 stores the selected position in a PlanFragment's
 * selectedIndex. Every other kind, and every "nothing selected" event, does nothing.
 */
package app.cache;

import android.view.View;
import android.widget.AdapterView;


public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    /**
     * Held as Object, so only kind 0 casts it, and it must then be a PlanFragment.
     */
    public final Object target;

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    public SpinnerSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                ((PlanFragment) this.target).selectedIndex = position;
                return;
            case 1:
            default:
                // Both outcomes of this test return, so kinds other than 0 have no effect.
                if (position != -1) {
                    return;
                }
                return;
        }
    }
}
