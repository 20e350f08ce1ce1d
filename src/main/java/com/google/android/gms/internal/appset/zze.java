/*
 * Receiving side of the app set id callback. The constructor attaches this object under the
 * callback descriptor. onTransact decodes transaction 1 into a Status and an AppSetIdResult, each
 * nullable and each preceded by a presence int, and passes both to zzb. Other codes go to Binder's
 * default handling.
 */
package com.google.android.gms.internal.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import appset.AppSetIdResult;

import com.google.android.gms.common.api.Status;

/** Binder stub of zzf: transaction 1 carries a Status and an AppSetIdResult. */
public abstract class zze extends Binder implements zzf {
    static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetIdCallback";

    public zze() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws a SecurityException if the parcel's interface token is not this descriptor.
        data.enforceInterface(DESCRIPTOR);
        Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
        AppSetIdResult result = data.readInt() == 0 ? null : AppSetIdResult.CREATOR.createFromParcel(data);
        zzb(status, result);
        return true;
    }
}
