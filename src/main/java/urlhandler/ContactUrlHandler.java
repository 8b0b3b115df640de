package urlhandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * 拨打电话、发送短信、发送邮件等操作
 */
public class ContactUrlHandler implements UrlHandler {

    public static final String DOWNLOAD_URL = "https://static.example/webapp/pages/download-page/download.html?type=0";

    @Override
    public boolean handleUrl(WebView webView, String url) {
        try {
            // Prefix checks are case-sensitive, so "TEL:" is not matched and falls through to
            // false.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                // startActivity can throw, for example when no app handles the intent. The catch
                // below turns that into false so a chain can try the next handler.
                webView.getContext().startActivity(intent);
                return true;
            }
            if (url.startsWith("sms:")) {
                Uri smsToUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                webView.getContext().startActivity(intent);
                return true;
            }
            if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(url));
                webView.getContext().startActivity(intent);
                return true;
            }

        } catch (Exception ignore) {
        }
        return false;
    }
}
