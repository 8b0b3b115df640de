package p60;

import okhttp3.HttpUrl;

public interface UrlMatcher {
    boolean matches(HttpUrl url);
    /**
     * Default matcher that never matches any URL.
     */
    UrlMatcher NONE = new UrlMatcher() {
        @Override
        public boolean matches(HttpUrl url) {
            return false;
        }
    };
}
