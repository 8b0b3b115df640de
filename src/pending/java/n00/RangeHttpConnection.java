package n00;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLStreamHandler;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import l00.CacheUtils;
import z50.Logger;

/**
 * 支持Range分段请求的HTTP连接
 */
public class RangeHttpConnection implements HttpConnection
{
    public static final String TAG = "UpgradeSDK_HttpClient";

    public static final String ACCEPT_ENCODING = "Accept-Encoding";

    public static final String RANGE = "Range";

    // 不使用压缩编码
    public static final String IDENTITY = "identity";

    public static final String HTTPS = "https";

    /**
     * 请求资源路径
     */
    public String url;

    /**
     * 请求开始位置 包括
     */
    public long start;

    /**
     * 请求结束位置 包括
     */
    public long end;

    public HttpURLConnection connection;

    public InputStream inputStream;

    public int responseCode;

    public RangeHttpConnection(String url, long start, long end)
    {
        // Both positions are inclusive, so one request covers end - start + 1 bytes.
        this.url = url;
        this.start = start;
        this.end = end;
    }

    @Override
    public void close()
    {
        // This is safe to call after a failed connect, since either field may still be null.
        if (connection != null)
        {
            connection.disconnect();
        }
        if (inputStream != null)
        {
            CacheUtils.closeQuietly(inputStream);
        }
    }

    @Override
    public int getContentLength()
    {
        // Returns -1 when the server sends no length. This must only be called after connect.
        return connection.getContentLength();
    }

    @Override
    public void connect(boolean isGetLength) throws IOException
    {
        URL realUrl = null;
        Logger.info(TAG, " start to build https url connection  " + System.currentTimeMillis());
        if (url.startsWith(HTTPS))
        {
            try
            {
                // A length probe always uses the default handler. A body download first tries the
                // okhttp handler, loaded by reflection.
                if (isGetLength)
                {
                    realUrl = new URL(url);
                }
                else
                {
                    // 通过反射使用com.android.okhttp的HttpsHandler
                    Class<?> httpsHandlerClass = Class.forName("com.android.okhttp.HttpsHandler");
                    URLStreamHandler urlStreamHandler = (URLStreamHandler) httpsHandlerClass.newInstance();
                    realUrl = new URL(null, url, urlStreamHandler);
                }
            }
            catch (Exception e)
            {
                // Any failure to load or create the reflective handler falls back to the default
                // handler for the same URL.
                realUrl = new URL(url);
            }

            HttpsURLConnection connection = (HttpsURLConnection) realUrl.openConnection();
            // Every HTTPS connection gets its own context initialised with the default key and
            // trust managers. If the context cannot be created, the connection is not used.
            SSLContext sslContext = createSslContext();
            if (sslContext == null)
            {
                throw new IOException("create ssl context failed.");
            }
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            this.connection = connection;
        }
        else
        {
            try
            {
                if (isGetLength)
                {
                    realUrl = new URL(url);
                }
                else
                {
                    // 通过反射使用com.android.okhttp的HttpHandler
                    Class<?> httpsHandlerClass = Class.forName("com.android.okhttp.HttpHandler");
                    URLStreamHandler urlStreamHandler = (URLStreamHandler) httpsHandlerClass.newInstance();
                    realUrl = new URL(null, url, urlStreamHandler);
                }
            }
            catch (Exception e)
            {
                realUrl = new URL(url);
            }
            this.connection = (HttpURLConnection) realUrl.openConnection();
        }

        // Identity encoding keeps the body length equal to the bytes written to disk. Compressed
        // bodies would break the offset and progress arithmetic.
        this.connection.setRequestProperty(ACCEPT_ENCODING, IDENTITY);
        this.connection.setConnectTimeout(30 * 1000);
        this.connection.setReadTimeout(30 * 1000);
        // 获取资源大小，使用HEAD方法，服务端不返回消息体
        if (isGetLength)
        {
            // A HEAD request still reports the length but sends no body. Callers use it only for
            // getContentLength.
            this.connection.setRequestMethod("HEAD");
        }
        this.connection.setDefaultUseCaches(false);
        // A 0-0 pair means the whole resource, so no Range header is sent. A real request for only
        // the first byte is therefore sent without a Range header.
        if (start != 0 || end != 0)
        {
            // Builds an inclusive byte range; for example start 100 and end 199 gives
            // "bytes=100-199", which asks for 100 bytes.
            this.connection.setRequestProperty(RANGE, (new StringBuilder("bytes=")).append(start).append("-").append(end).toString());
        }
        responseCode = this.connection.getResponseCode();
        // This throws IOException on an error status, so callers see failures as exceptions before
        // they check isSuccessful.
        this.inputStream = this.connection.getInputStream();
        Logger.info(TAG, " build https url connection done " + System.currentTimeMillis());
    }

    @Override
    public boolean isSuccessful()
    {
        int code = getResponseCode();
        // Any 2xx code counts as success, including 206 for a partial range.
        return (code >= HttpURLConnection.HTTP_OK && code < HttpURLConnection.HTTP_MULT_CHOICE);
    }

    public final SSLContext createSslContext()
    {
        try
        {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            return sslContext;
        }
        catch (NoSuchAlgorithmException | KeyManagementException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getResponseCode()
    {
        return responseCode;
    }

    @Override
    public InputStream openStream()
    {
        return inputStream;
    }

    public static class Factory implements HttpConnection.Factory
    {

        @Override
        public RangeHttpConnection create(String url, long start, long end)
        {
            return new RangeHttpConnection(url, start, end);
        }

    }
}
