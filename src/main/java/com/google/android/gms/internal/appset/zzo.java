/*
 * Binder callback that turns the service's reply into a task outcome. A non-null AppSetIdResult is
 * copied field by field into an AppSetIdInfo. TaskUtil then sets that value on success or fails
 * the task with an ApiException built from the Status.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.internal.TaskUtil;

import appset.AppSetIdInfo;
import appset.AppSetIdResult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzo extends zze {
    final TaskCompletionSource zza;

    public zzo(zzp client, TaskCompletionSource taskCompletionSource) {
        super();
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, AppSetIdResult appSetIdResult) {
        AppSetIdInfo appSetIdInfo = null;
        // A null result is passed on as a null AppSetIdInfo. On a success status this means the
        // task succeeds with null.
        if (appSetIdResult != null) {
            appSetIdInfo = new AppSetIdInfo(appSetIdResult.id, appSetIdResult.scope);
        }
        TaskUtil.setResultOrApiException(status, appSetIdInfo, this.zza);
    }
}
