// Stand-in for the map engine's HTTP helper: blocking GET/POST over HttpURLConnection returning the body bytes.
package com.didi.hawaii.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetUtil {
    private static final int TIMEOUT_MS = 10_000;

    private NetUtil() {
    }

    public static class NetResponse {
        public int statusCode;
        public byte[] bytResponse;
    }

    public static NetResponse doGet(String url) throws IOException {
        return request(url, null);
    }

    public static NetResponse doPost(String url, byte[] body) throws IOException {
        return request(url, body == null ? new byte[0] : body);
    }

    /** Returns null for a non-2xx answer; I/O failures are thrown. */
    private static NetResponse request(String url, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            NetResponse r = new NetResponse();
            r.statusCode = code;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                r.bytResponse = bos.toByteArray();
            }
            return r;
        } finally {
            conn.disconnect();
        }
    }
}
