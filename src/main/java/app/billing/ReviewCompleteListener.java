/*
 * Handles completion of a review request task. A successful result is an Intent, which is handed
 * with the stored activity to the ReviewClient kept in the holder's delegate. A failure is logged
 * with its exception. The kind field is stored, but onComplete never reads it.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import review.ReviewClient;
import util.ReviewHolder;

/** Kind 0: the review request finished; on success the review flow is launched for the activity. */
public final class ReviewCompleteListener implements OnCompleteListener {

    public final int kind;
    public final Activity activity;
    public final ReviewHolder holder;

    public ReviewCompleteListener(int kind, Activity activity, ReviewHolder holder) {
        this.kind = kind;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            ((ReviewClient) holder.delegate).launchReviewFlow(activity, (Intent) task.getResult());
        } else {
            Log.e("ReviewCompleteListener", "review request failed", task.getException());
        }
    }
}
