/*
 * Adapts an App Set ID request to the RemoteCall shape. When run, it passes the connected service
 * proxy a request built from two nulls, plus a zzo that completes the caller's task.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import appset.AppSetRequest;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzm implements RemoteCall {
    public final zzp zza;

    public zzm(zzp zza) {
        this.zza = zza;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((zzg) ((zzd) client).getService()).zzc(new AppSetRequest(null, null), new zzo(this.zza, (TaskCompletionSource) taskSource));
    }
}
