package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;

/** The client of the connected app set service. */
public final class zzd {
    private final IBinder binder;

    public zzd(IBinder binder) {
        this.binder = binder;
    }

    /**
     * Returns a new zzg over the same binder on every call.
     */
    public IInterface getService() {
        return new zzg(binder);
    }
}
