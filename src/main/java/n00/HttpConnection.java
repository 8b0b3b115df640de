/*
 * Abstraction over an HTTP connection for downloads, covering stream access, content length,
 * redirects and range support, with a Factory that opens one per url and timeouts.
 */
package n00;

import java.io.IOException;
import java.io.InputStream;

public interface HttpConnection {
    InputStream getInputStream() throws IOException;

    int read() throws IOException;

    int getContentLength();

    void close();

    void setRedirect(boolean redirect) throws IOException;

    boolean isSupportRange();

    interface Factory {
        HttpConnection create(String url, long timeout, long readTimeout);
    }
}
