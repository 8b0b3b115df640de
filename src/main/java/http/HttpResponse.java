package http;

import java.io.InputStream;

/**
 * Body and stream give two ways to read the same response.
 */
public interface HttpResponse<T> {
    int getStatusCode() throws Exception;
    String getHeader(String key) throws Exception;
    T getBody() throws Exception;
    InputStream getStream() throws Exception;

}
