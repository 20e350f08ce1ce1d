package logging;

/** The planted log tree that DebugLog writes through. */
public final class LogTree {

    public static final LogTree INSTANCE = new LogTree();
}
