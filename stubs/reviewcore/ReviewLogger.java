// Stand-in for the Play in-app review library's logger.
package reviewcore;

import android.util.Log;

import java.util.Locale;

public final class ReviewLogger {

    public final String prefix;

    public ReviewLogger(String prefix) {
        this.prefix = prefix;
    }

    public void log(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(prefix, format, args));
        }
    }

    public static String format(String prefix, String format, Object[] args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
