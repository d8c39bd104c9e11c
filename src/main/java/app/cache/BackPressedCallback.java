package app.cache;

import androidx.activity.OnBackPressedCallback;

import com.renreto.squats.AdvancedGraphs;
import com.renreto.squats.Training;

/** The app's Back handlers: kind picks the screen. */
public class BackPressedCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public BackPressedCallback(Object owner, int kind) {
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
