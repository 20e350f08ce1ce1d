// Stand-in for the Play in-app review client; the Play Store is a host that cannot be had here.
package review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import reviewcore.ReviewLogger;
import reviewcore.ReviewService;

/** service is null unless the Play Store app is installed. */
public final class ReviewClient {

    public static final ReviewLogger logger = new ReviewLogger("ReviewService");
    public final String packageName;
    public final ReviewService service;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
        ReviewService found = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            found = new ReviewService();
        } catch (PackageManager.NameNotFoundException e) {
            // no Play Store: no service
        }
        service = found;
    }

    /** Shows the review screen that the review info names; the flow completes once it is shown. */
    public Task<Void> launchReviewFlow(Activity activity, Intent reviewInfo) {
        activity.startActivity(reviewInfo);
        // This task completes at once here; the Play library's task completes only when the review
        // flow finishes.
        return Tasks.forResult(null);
    }
}
