/*
 * Base for binder proxies. zza() returns a Parcel already stamped with the interface descriptor,
 * the subclass writes its arguments into it, and zzb sends it as a one-way transaction and then
 * recycles it.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder proxy: parcels that start with the interface token, sent one way. */
public class zza implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected zza(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    protected final Parcel zza() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final void zzb(int code, Parcel parcel) throws RemoteException {
        try {
            // One-way, so no reply parcel is passed and the call does not wait for the remote
            // side.
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
