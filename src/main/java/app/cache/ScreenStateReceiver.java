package app.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's screen on/off receiver. When the screen turns on or off the accelerometer listener
 * of the screen in owner is registered anew: kind 8 Training, kind 7 Practise.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public ScreenStateReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 7:
                new BackgroundTask(1, this).start();
                break;
            case 8:
                new BackgroundTask(6, this).start();
                break;
            default:
                break;
        }
    }
}
