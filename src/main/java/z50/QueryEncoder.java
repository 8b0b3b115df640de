package z50;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Encodes request params as a URL query ("k=v&k2=v2", UTF-8); a null value is sent empty.
 */
public final class QueryEncoder {

    private QueryEncoder() {
    }

    public static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(utf8(e.getKey())).append('=').append(utf8(e.getValue() == null ? "" : e.getValue()));
        }
        return sb.toString();
    }

    private static String utf8(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
