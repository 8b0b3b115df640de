package urlhandler;

import android.webkit.WebView;

/**
 * URL 处理器接口
 */
public interface UrlHandler {
    /**
     * 返回是否成功拦截
     */
    boolean handleUrl(WebView webView, String url);
}
