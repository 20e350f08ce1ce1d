/*
 * Starts an app set id request by running zzm with the connected client and a new completion
 * source, then returns that source's task. A RemoteException thrown while sending fails the task
 * instead of propagating.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import appset.AppSetIdInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The app set id client: each request runs zzm against the connected service. */
public final class zzp {
    private final zzd client;

    public zzp(zzd client) {
        this.client = client;
    }

    public Task<AppSetIdInfo> getAppSetIdInfo() {
        TaskCompletionSource<AppSetIdInfo> source = new TaskCompletionSource<>();
        try {
            new zzm(this).accept(client, source);
        } catch (RemoteException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
