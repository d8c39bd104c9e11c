package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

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
                new app.cache.AdvancedGraphsClickListener((com.renreto.squats.AdvancedGraphs) owner, 0).onClick(null);
                break;
            case 4: // Training back
                com.renreto.squats.Training.showExitDialog((com.renreto.squats.Training) owner);
                break;
            default:
                break;
        }
    }
}
