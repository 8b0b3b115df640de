package version;

/**
 * Compares version strings by their dot-separated numbers, e.g. "model_1.10.0" &gt; "model_1.9.3".
 * Text before the first digit is skipped, missing parts count as 0, non-numeric parts as 0.
 */
public final class VersionUtil {

    private static final VersionUtil INSTANCE = new VersionUtil();

    private VersionUtil() {
    }

    public static VersionUtil getInstance() {
        return INSTANCE;
    }

    /** Negative when a is older than b, 0 when equal, positive when newer. */
    public int compareVersion(String a, String b) {
        String[] pa = parts(a);
        String[] pb = parts(b);
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long x = i < pa.length ? number(pa[i]) : 0;
            long y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static String[] parts(String v) {
        if (v == null) {
            return new String[0];
        }
        int i = 0;
        while (i < v.length() && !Character.isDigit(v.charAt(i))) {
            i++;
        }
        String rest = v.substring(i);
        return rest.isEmpty() ? new String[0] : rest.split("\\.");
    }

    private static long number(String s) {
        int end = 0;
        while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
    }
}
