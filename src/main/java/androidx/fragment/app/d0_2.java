package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.cache.AdvancedGraphsClickListener;

import com.renreto.squats.AdvancedGraphs;
import com.renreto.squats.Training;

/** The app's Back handlers (minified name kept): kind picks the screen. */
public class d0_2 extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public d0_2(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1: // AdvancedGraphs back: the same as its back arrow
                new AdvancedGraphsClickListener((AdvancedGraphs) owner, 0).onClick(null);
                break;
            case 4: // Training back
                Training.showExitDialog((Training) owner);
                break;
            default:
                break;
        }
    }
}
