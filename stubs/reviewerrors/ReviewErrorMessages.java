// Stand-in for the Play in-app review library's error table.
package reviewerrors;

import java.util.HashMap;
import java.util.Map;

public final class ReviewErrorMessages {

    public static final Map<Integer, String> messages = new HashMap<>();
    public static final Map<Integer, String> names = new HashMap<>();

    static {
        // This stub has only code -1; the Play review library defines more.
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
