// Stand-in for the Play Store's review service, a host that cannot be had here.
package reviewcore;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class ReviewService {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    /** The review info: the Play Store screen for the package. */
    public Intent requestReviewInfo(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .setPackage("com.android.vending");
    }
}
