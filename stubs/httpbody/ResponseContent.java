// Stand-in for the RPC framework's HTTP response body.
package httpbody;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ResponseContent {
    private final ResponseBody body;

    public ResponseContent(ResponseBody body) {
        this.body = body;
    }

    public long getContentLength() throws IOException {
        return body == null ? -1 : body.contentLength();
    }

    public InputStream getContent() throws IOException {
        if (body == null) {
            throw new IOException("no body");
        }
        return body.byteStream();
    }

    public void close() {
        if (body != null) {
            body.close();
        }
    }
}
