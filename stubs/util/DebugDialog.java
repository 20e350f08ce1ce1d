// Stand-in for an ads library's debug dialog.
package util;

import android.content.Context;

public final class DebugDialog {

    public final Context context;

    public DebugDialog(Context context) {
        this.context = context;
    }
}
