/*
 * Callback contract for one result: a Status paired with an AppSetIdResult, delivered across a
 * binder.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import appset.AppSetIdResult;

import com.google.android.gms.common.api.Status;

public interface zzf extends IInterface {
    void zzb(Status status, AppSetIdResult appSetIdResult) throws RemoteException;
}
