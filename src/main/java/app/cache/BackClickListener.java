package app.cache;

import android.app.Activity;
import android.view.View;

/** The app's back buttons of the simple screens: kind picks the screen. */
public class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public BackClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: // AdvancedGraphsShare back
                ((Activity) owner).finish();
                break;
            case 3: // BMI back
            case 4: // Challenges back
                ((Activity) owner).finish();
                break;
            default:
                break;
        }
    }
}
