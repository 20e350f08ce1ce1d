// Stand-in for Google Play services' app set id service, a host that cannot be had here.
package com.google.android.gms.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import appset.AppSetIdResult;
import appset.AppSetRequest;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Answers transaction 1 with a success Status and the calling app's id, kept per app. */
public final class AppSetService extends Binder {

    private final Map<Integer, String> ids = new HashMap<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
        if (data.readInt() != 0) {
            AppSetRequest.CREATOR.createFromParcel(data);
        }
        IBinder callback = data.readStrongBinder();
        // Ids live only in this map, so a new instance hands out fresh random ids; Play services
        // keeps app set ids across restarts.
        String id = ids.computeIfAbsent(Binder.getCallingUid(), uid -> UUID.randomUUID().toString());
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
            answer.writeInt(1);
            new Status(0).writeToParcel(answer, 0);
            answer.writeInt(1);
            new AppSetIdResult(id, 1).writeToParcel(answer, 0);
            callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }
}
