package urlhandler;

import android.webkit.WebView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 责任链模式，拦截处理 URL
 */
public class UrlHandlerChain implements UrlHandler {

    /**
     * LinkedHashSet keeps insertion order, so handlers run in the order added, and adding the same
     * handler twice has no effect.
     */
    public Set<UrlHandler> handlers = new LinkedHashSet<>();

    public void addHandler(UrlHandler handler) {
        // Null handlers are ignored so the loop below never has to check for them.
        if (handler != null) {
            handlers.add(handler);
        }
    }

    @Override
    public boolean handleUrl(WebView webView, String url) {
        // The first handler to return true stops the chain; with no handlers the result is false.
        for (UrlHandler handler : handlers) {
            if (handler.handleUrl(webView, url)) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        handlers.clear();
    }

    public boolean removeHandler(UrlHandler handler) {
        return handlers.remove(handler);
    }
}
