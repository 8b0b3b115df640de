// Stand-in for the FLP SDK's HTTP helper: a plain GET whose body stays open for the caller to read.
package net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static final class Response {
        public final int httpRespCode;
        /** The body (null unless 200); the caller closes it. */
        public final InputStream body;

        Response(int code, InputStream body) {
            this.httpRespCode = code;
            this.body = body;
        }
    }

    public static Response get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(15_000);
        c.setReadTimeout(30_000);
        int code = c.getResponseCode();
        return new Response(code, code == HttpURLConnection.HTTP_OK ? c.getInputStream() : null);
    }
}
