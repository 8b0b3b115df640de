package h10;

import c30.MasLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 *http工具类 get 主要是增加了 md5校验
 */
public class HttpFetcher  {

    public String url;
    public String expectedMd5;

    public HttpFetcher(String url, String expectedMd5) {
        this.url = url;
        this.expectedMd5 = expectedMd5;
    }

    /**
     * Always returns a metric, never throws. Any failure becomes an error code, and host
     * measurement and disconnect run in every case.
     */
    public HttpMetric fetch() {
        HttpURLConnection connection = null;
        HttpMetric pm = new HttpMetric(url);
        pm.start();
        try {
            connection = openConnection(url);
            long t0 = System.currentTimeMillis();
            int httpResponseCode = connection.getResponseCode();
            long t1 = System.currentTimeMillis();
            int costTime = (int) (t1 - t0);
            int contentLength = connection.getContentLength();
            // Response codes are shifted by 2000, so an HTTP 200 is recorded as 2200. A
            // non-positive measured time is stored as 0.
            pm.setResponse(httpResponseCode + 2000, costTime <= 0 ? 0 : costTime, connection.getHeaderFields(), contentLength);
            byte[] bytes = readBody(connection);
            checkBody(pm, bytes);//校验md5
        } catch (Throwable e) {
            pm.setErrorCode(ErrorCodes.fromThrowable(e));
        } finally {
            finish(pm);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return pm;
    }
    //校验md5
    public void checkBody(HttpMetric pm, byte[] body) {
        String md5 = md5(body);
        pm.setMd5(md5);
        if (md5 != null && !md5.equals(expectedMd5)) {
            pm.setErrorCode(1008);
        }
    }

    /**
     * Runs inside the finally block, so the host is measured even when the request failed. A
     * malformed url measures an empty host.
     */
    public final void finish(HttpMetric pm) {
        String host = getHost2(url);
        j10.HostMetric hostMetric = new j10.HostMetric(host);
        pm.setHostResult(hostMetric.measure());
    }

    public final byte[] readBody(HttpURLConnection connection) throws IOException {
        InputStream is = connection.getInputStream();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Reads until end of stream with no size limit, so the whole body is held in memory.
        while ((len = is.read(buffer)) >= 0) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public String md5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte messageDigestMD5[] = messageDigest.digest();
            StringBuffer md5Buffer = new StringBuffer();
            for (byte b : messageDigestMD5) {
                // Adding 0x100 and then dropping the first char zero-pads each byte to two hex
                // digits. Example: 0x0a becomes "10a", which is cut to "0a".
                md5Buffer.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
            }
            return md5Buffer.toString();
        } catch (Exception e) {
            return "";
        }
    }


    public static SSLSocketFactory sslSocketFactory;

    /**
     * If setup throws, the error is only logged and the result may be null. A null would then fail
     * at getResponseCode, which fetch catches.
     */
    public final HttpURLConnection openConnection(String url) throws Throwable {
        HttpURLConnection connection = null;
        URL url1 = new URL(url);
        try {
            connection = (HttpURLConnection) url1.openConnection();
            if (connection instanceof HttpsURLConnection) {
                // A custom factory is applied only to HTTPS connections, and only when one has
                // been set.
                if (sslSocketFactory != null) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                }
            }
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
        } catch (Exception e) {
            MasLogger.info("setupConnection fail " + e.getCause());
        }
        return connection;
    }

    public String getHost2(String url) {
        try {
            URL urlToUrl = new URL(url);
            return urlToUrl.getHost();
        } catch (Exception e) {
            MasLogger.error("getUrlHost Error");
            return "";
        }
    }
}
