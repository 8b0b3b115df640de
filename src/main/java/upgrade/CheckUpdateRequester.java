package upgrade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import upgrademodel.UpdateResponse;
import z50.QueryEncoder;
import z50.UpdateResponseParser;

public class CheckUpdateRequester {

    public static final String TAG = "CheckUpdateRequester";

    public static final int MSG_RESPONSE = 1;

    public static final int MSG_PARSE_FAILED = 2;

    public static final int MSG_HTTP_FAILED = 3;

    public static final String REQUEST_FAILED_MSG = "请求失败，网络状态码为:";

    public static final int ERROR_UNKNOWN = -1;

    public static final String PARSE_FAILED_MSG = "数据解析失败";

    public static final String UPDATE_PATH = "/muse/update/v2?";

    public HttpURLConnection connection;

    public Map<String, String> params;

    public Callback callback;

    /**
     * Bound to the main looper so callback methods always run on the main thread, while
     * requestUpdate itself does its network work on the calling thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A null callback silently drops every result, including errors.
            if (callback == null || msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RESPONSE:
                    UpdateResponse response = (UpdateResponse) msg.obj;
                    handleResponse(response);
                    break;
                case MSG_PARSE_FAILED:
                    callback.onError(ERROR_UNKNOWN, PARSE_FAILED_MSG);
                    break;
                case MSG_HTTP_FAILED:
                    // exceptions are posted without a status code and are reported as ERROR_UNKNOWN
                    if (msg.obj != null) {
                        int status = (int) msg.obj;
                        callback.onError(status, REQUEST_FAILED_MSG + status);
                    } else {
                        callback.onError(ERROR_UNKNOWN, REQUEST_FAILED_MSG + ERROR_UNKNOWN);
                    }
                    break;
            }
        }
    };

    public CheckUpdateRequester(Map<String, String> params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    public final void handleResponse(UpdateResponse response) {
        // A nonzero errNum from the server is reported as an error even over HTTP 200, and
        // onResponse is then skipped.
        if (response.errNum != 0) {
            callback.onError(response.errNum, response.errMsg);
            return;
        }
        callback.onResponse(response.needUpdate, response);
    }

    /**
     * Blocks until the request finishes; must not be called on the main thread, where Android
     * rejects network access.
     */
    public void requestUpdate() {
        final String path;
        // Fails fast with an unchecked exception before any request when no host is configured.
        if (TextUtils.isEmpty(UpgradeConfig.host)) {
            throw new RuntimeException("UpgradeConfig.host can not be null!");
        }
        // UPDATE_PATH already ends with '?', so the encoded params are appended directly; with
        // null params the URL ends in a bare '?'.
        StringBuilder builder = new StringBuilder(UpgradeConfig.host + UPDATE_PATH);
        if (params != null) {
            builder.append(QueryEncoder.encode(params));
        }
        path = builder.toString();
        InputStream inputStream;
        ByteArrayOutputStream outputStream;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Only the connect timeout is set, 15 * 1000 = 15000 ms; reads have no explicit limit.
            connection.setConnectTimeout(15 * 1000);
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                int len = 0;
                byte[] buffer = new byte[1024];
                outputStream = new ByteArrayOutputStream();
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                String json = outputStream.toString("utf-8");
                inputStream.close();
                outputStream.close();
                // A null result means the body could not be parsed and is reported with
                // ERROR_UNKNOWN.
                UpdateResponse response = UpdateResponseParser.parse(json);
                if (response == null) {
                    handler.sendEmptyMessage(MSG_PARSE_FAILED);
                    return;
                }
                Message msg = Message.obtain();
                msg.obj = response;
                msg.what = MSG_RESPONSE;
                handler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                // The status code is autoboxed to Integer here, which the handler unboxes; only
                // non-200 codes arrive this way, e.g. 404 gives onError(404, message + 404).
                msg.obj = responseCode;
                msg.what = MSG_HTTP_FAILED;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // No status code is attached, so the handler sees a null obj and reports this
            // failure to the callback as ERROR_UNKNOWN.
            handler.sendEmptyMessage(MSG_HTTP_FAILED);
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface Callback {
        /**
         * 检测更新成功
         *
         * @param needUpdate 是否需要更新
         * @param response   完整的更新信息
         */
        void onResponse(boolean needUpdate, UpdateResponse response);

        /**
         * 检测更新失败
         *
         * @param errnum 错误码(-1 表示未知错误)
         * @param errmsg 错误信息
         */
        void onError(int errnum, String errmsg);
    }
}
