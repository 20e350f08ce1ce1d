/*
 * Client-side proxy for the IAppSetService binder interface. Its one call marshals an
 * AppSetRequest and then a zzf callback into a Parcel, and hands it to the superclass with
 * transaction code 1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import appset.AppSetRequest;

public final class zzg extends zza implements IInterface {
    public zzg(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void zzc(AppSetRequest appSetRequest, zzf callback) throws RemoteException {
        Parcel parcel = zza();
        // Request and callback must be written in this order, because the receiving side reads
        // them back in the same order.
        zzc.zzb(parcel, appSetRequest);
        zzc.zzc(parcel, callback);
        zzb(1, parcel);
    }
}
