package netbase;

import okhttp3.HttpUrl;

/**
 * Decides whether a request to the given URL may be sent.
 */
public interface UrlFilter {
    boolean isAllowed(HttpUrl url);
}
