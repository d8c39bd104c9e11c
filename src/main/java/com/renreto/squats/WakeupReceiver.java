/*
 * Handles any broadcast by queueing work on NotifyService with a new intent whose "type" is 1,
 * without reading the incoming intent.
 */
package com.renreto.squats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakeupReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent workIntent = new Intent();
        workIntent.putExtra("type", 1);
        NotifyService.enqueueIntent(context, workIntent);
    }

}
