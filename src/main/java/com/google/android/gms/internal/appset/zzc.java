/*
 * Writes a nullable Parcelable after a flag, 0 for absent or 1 for present, which zze.onTransact
 * reads back. An interface is written as its binder, or as null.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcel writing: a Parcelable behind a presence flag, and a binder. */
public final class zzc {

    public static void zzb(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void zzc(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
