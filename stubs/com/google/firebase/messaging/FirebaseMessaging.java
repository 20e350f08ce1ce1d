// Stand-in for Firebase Messaging, which cannot be had here.
package com.google.firebase.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FirebaseMessaging {

    /** The context its receivers register on. */
    public final Context context;

    public FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** Schedules a sync on the main looper after the delay. */
    public static void enqueueTaskWithDelaySeconds(Runnable sync, long delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(sync, delaySeconds * 1000);
    }
}
