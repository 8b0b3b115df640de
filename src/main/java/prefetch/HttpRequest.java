package prefetch;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** One GET over HttpURLConnection: connect() answers 0 on success, -1 on failure. */
public class HttpRequest {
    public final String url;
    public final Map<String, String> headers;
    private HttpURLConnection connection;

    public HttpRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public int connect() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("GET");
            c.setConnectTimeout(10_000);
            c.setReadTimeout(10_000);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            c.connect();
            connection = c;
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** The status code, or -1 when not connected or unreadable. */
    public int getResponseCode() {
        try {
            return connection == null ? -1 : connection.getResponseCode();
        } catch (IOException e) {
            return -1;
        }
    }

    public String getHeader(String name) {
        return connection == null ? null : connection.getHeaderField(name);
    }

    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? null : connection.getHeaderFields();
    }

    public InputStream getInputStream() {
        try {
            return connection == null ? null : connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
