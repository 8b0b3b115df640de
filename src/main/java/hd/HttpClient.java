package hd;

import android.content.Context;

import java.util.Map;

/**
 * http请求客户端接口
 */
public interface HttpClient {
    /**
     * Receives the shared timeouts, verifier and default headers.
     */
    void init(Context context, RequestConfig config);

    void get(String url, Map<String, String> header, Map<String, Object> params, HttpCallback callback);

    void post(String url, Map<String, String> header, Map<String, Object> params, HttpCallback callback);

    void put(String url, Map<String, String> header, Map<String, Object> params, HttpCallback callback);

    /**
     * Reports through ProgressCallback instead of HttpCallback, so no result object is delivered.
     */
    void download(String url, String fileName, ProgressCallback callback);

    /**
     * Takes a separate files map alongside ordinary params.
     */
    void upload(String url, Map<String, String> header, Map<String, Object> params, Map<String, Object> files, HttpCallback callback);
}
