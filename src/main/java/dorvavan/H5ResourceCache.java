package dorvavan;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class H5ResourceCache {
    /**
     * Static, so cached bytes are shared by all instances and live until clearCache.
     */
    public static Map<String, byte[]> cache = new HashMap<>();
    public Map<String, String> mimeTypes;

    public H5ResourceCache() {
        mimeTypes = new HashMap<String, String>();
        mimeTypes.put("html", "text/html");
        mimeTypes.put("js", "application/javascript");
        mimeTypes.put("css", "text/css");
        mimeTypes.put("ico", "image/x-icon");
    }

    /**
     * Only html, js, css and ico resolve; any other extension yields null, and such URLs are never
     * served locally.
     */
    public final String getMimeType(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return mimeTypes.get(extension);
    }

    public static void clearCache() {
        cache.clear();
    }

    // Serves known page resources from the bundled assets instead of the network
    public WebResourceResponse interceptRequest(Context context, String url) {
        // Any other host falls through to null, letting the WebView load it from the network.
        if (url.startsWith("https://access-web.example")) {
            // 不解析param参数
            int paramStartPosition = url.indexOf('?');
            if (paramStartPosition >= 0) {
                url = url.substring(0, paramStartPosition);
            }
            // Drops the eight-character "/captcha" suffix, so ".../captcha" becomes
            // ".../index.html" and gets an html mime type.
            if (url.endsWith("/captcha")) {
                url = url.substring(0, url.length() - 8) + "/index.html";
            }
            String mimeType = getMimeType(url);
            // Cache key is the URL without its query, so requests differing only in parameters
            // share one entry.
            byte[] content = cache.get(url);
            if (content == null && !TextUtils.isEmpty(mimeType)) {
                String assetUrl = "security_hm_verify" + url.substring("https://access-web.example".length());
                InputStream inputStream = null;
                try {
                    inputStream = context.getAssets().open(assetUrl);
                    byte[] bytes = readBytes(inputStream);
                    // Empty assets are not cached, so they are retried on the next request and
                    // never served.
                    if (bytes != null && bytes.length > 0) {
                        cache.put(url, bytes);
                        content = bytes;
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable t2) {
                        }
                    }
                }
            }
            if (content != null) {
                InputStream inputStream = new ByteArrayInputStream(content);
                return new WebResourceResponse(mimeType, "UTF-8", inputStream);
            }
        }
        return null;
    }

    /**
     * Reads until end of stream in 1024-byte chunks; the caller owns closing the stream.
     */
    public final byte[] readBytes(InputStream inputStream) throws Exception {
        if (inputStream == null) {
            return null;
        }
        int len = -1;
        byte[] bytes = new byte[1024];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while ((len = inputStream.read(bytes, 0, bytes.length)) != -1) {
            byteArrayOutputStream.write(bytes, 0, len);
        }
        byteArrayOutputStream.flush();
        return byteArrayOutputStream.toByteArray();
    }
}
