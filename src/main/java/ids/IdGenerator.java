package ids;

import java.util.UUID;

public final class IdGenerator {

    /** A new unique id on each call. */
    public static String next() {
        // A random UUID string: 36 characters, including four hyphens.
        return UUID.randomUUID().toString();
    }
}
