// Stand-in for the measurement service's rollout gate.
package com.google.android.gms.internal.measurement;

public final class zzpn {

    public static boolean enabled = true;

    public static boolean zza() {
        return enabled;
    }
}
