package zr;

/** String helpers of the logging SDK. */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * The text cut to at most max characters: a longer one keeps its head, then "..", then its last tail characters
     * (e.g. truncate("pool-12-thread-345678", 12, 4) gives "pool-1..5678").
     */
    public static String truncate(String s, int max, int tail) {
        if (s == null || s.length() <= max) {
            return s;
        }
        int head = Math.max(0, max - tail - 2);
        return s.substring(0, head) + ".." + s.substring(s.length() - tail);
    }
}
