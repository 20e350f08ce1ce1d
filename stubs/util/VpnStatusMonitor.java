// Stand-in for an ads library's device monitor.
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class VpnStatusMonitor {

    public boolean userPresent;

    /** Opens the uri in a viewer. */
    public static void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
