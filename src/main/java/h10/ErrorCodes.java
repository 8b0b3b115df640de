package h10;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/** Error codes of the network probes (1008, MD5 mismatch, is set by HttpFetcher itself). */
public final class ErrorCodes {
    public static final int UNKNOWN = 1000;
    public static final int MALFORMED_URL = 1001;
    public static final int UNKNOWN_HOST = 1002;
    public static final int CONNECT_FAILED = 1003;
    public static final int TIMEOUT = 1004;
    public static final int SSL = 1005;
    public static final int IO = 1006;
    public static final int MD5_MISMATCH = 1008;

    private ErrorCodes() {
    }

    public static int fromThrowable(Throwable e) {
        if (e instanceof MalformedURLException) {
            return MALFORMED_URL;
        } else if (e instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        } else if (e instanceof ConnectException) {
            return CONNECT_FAILED;
        } else if (e instanceof SocketTimeoutException) {
            return TIMEOUT;
        } else if (e instanceof SSLException) {
            return SSL;
        } else if (e instanceof java.io.IOException) {
            return IO;
        }
        return UNKNOWN;
    }
}
