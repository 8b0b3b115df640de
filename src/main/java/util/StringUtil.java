package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Text helpers for request parameters. */
public final class StringUtil {

    private StringUtil() {
    }

    /** null becomes "", other text is trimmed. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /** URL-encodes (UTF-8); null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
