package matcher;

import android.net.Uri;

/**
 * Matches a configured URL key against a uri: "*" matches every uri, otherwise the key must equal
 * the uri's authority+path, its path or its authority.
 */
public final class UrlMatcher {

    public static final String MATCH_ALL = "*";

    private UrlMatcher() {
    }

    public static boolean matches(String key, Uri uri) {
        if (key == null || key.isEmpty() || uri == null) {
            return false;
        }
        if (MATCH_ALL.equals(key)) {
            return true;
        }
        String authority = uri.getAuthority();
        String path = uri.getPath();
        if (authority != null && !authority.isEmpty() && key.equals(authority + (path == null ? "" : path))) {
            return true;
        }
        return key.equals(path) || key.equals(authority);
    }
}
