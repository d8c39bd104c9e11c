package com.renreto.squats;

import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import c0.g_2;
import c0.h_2;

import java.util.HashMap;

public class NotifyService extends h_2 {

    /**
     * Reicht den Intent als Arbeitsauftrag an den JobScheduler weiter.
     */
    public static void enqueueIntent(Context context, Intent intent) {
        // One enqueuer per component is cached in the shared map. The lock keeps concurrent
        // callers from creating two for the same component.
        ComponentName component = new ComponentName(context, NotifyService.class);
        synchronized (h_2.j) {
            HashMap enqueuers = h_2.k;
            g_2 enqueuer = (g_2) enqueuers.get(component);
            if (enqueuer == null) {
                enqueuer = new g_2(context, component);
                enqueuers.put(component, enqueuer);
            }
            enqueuer.a();
            enqueuer.d.enqueue(enqueuer.c, new JobWorkItem(intent));
        }
    }

}
