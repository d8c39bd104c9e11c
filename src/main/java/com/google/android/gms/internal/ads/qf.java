package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cache.BackgroundTask;

/**
 * The app's screen on/off receiver (minified name kept). When the screen turns on or off the
 * accelerometer listener of the screen in b is registered anew: kind 8 Training, kind 7 Practise.
 */
public class qf extends BroadcastReceiver {
    public final int kind;
    public final Object b;

    public qf(int kind, Object b) {
        this.kind = kind;
        this.b = b;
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
