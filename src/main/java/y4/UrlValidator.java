package y4;

import android.net.Uri;
import android.text.TextUtils;

/** Checks a request URL before query parameters are added to it. */
public final class UrlValidator {
    private UrlValidator() {
    }

    /** True for null/empty, or anything but an http(s) URL with a host. */
    public static boolean isInvalid(String url) {
        if (TextUtils.isEmpty(url)) return true;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return true;
        return TextUtils.isEmpty(uri.getHost());
    }
}
