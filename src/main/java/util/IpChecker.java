package util;

import android.content.Context;

import java.util.regex.Pattern;

/** Tells IP literals from host names. */
public final class IpChecker {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6_CHARS = Pattern.compile("^[0-9a-fA-F:.]+$");

    private static volatile boolean prepared;

    private IpChecker() {
    }

    /** Compiles the patterns once before the first lookups. */
    public static void prepare(Context context) {
        prepared = isIpv4("127.0.0.1") && isIpv6("::1");
    }

    public static boolean isIpv4(String host) {
        return host != null && IPV4.matcher(host).matches();
    }

    /** A literal with at least two colons made of hex digits, colons and dots (also in [brackets]). */
    public static boolean isIpv6(String host) {
        if (host == null) {
            return false;
        }
        String h = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
        return h.indexOf(':') != h.lastIndexOf(':') && IPV6_CHARS.matcher(h).matches();
    }
}
