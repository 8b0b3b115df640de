package request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server for the upgrade switch of this app (GET host + "/muse/cube"):
 * {"errno":0,"data":{"state":1,"sync_interval":seconds}}. State 0 turns the check off (onFailed
 * with ERROR_CLOSED); the answer comes on the main thread.
 */
public class CubeRequester {

    public static final String CUBE_PATH = "/muse/cube";

    public static final int ERROR_NO_HOST = -1;

    public static final int ERROR_REQUEST = -2;

    public static final int ERROR_CLOSED = -3;

    public static void request(Context context, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread("CubeRequester") {
            @Override
            public void run() {
                int state;
                int interval;
                int error = 0;
                try {
                    JSONObject data = fetch();
                    state = data.optInt("state", 1);
                    interval = data.optInt("sync_interval", 0);
                    if (state == 0) {
                        error = ERROR_CLOSED;
                    }
                } catch (IllegalStateException e) {
                    state = interval = 0;
                    error = ERROR_NO_HOST;
                } catch (Exception e) {
                    state = interval = 0;
                    error = ERROR_REQUEST;
                }
                final int s = state, i = interval, err = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (err != 0) {
                            callback.onFailed(err);
                        } else {
                            callback.onSuccess(s, i);
                        }
                    }
                });
            }
        }.start();
    }

    static JSONObject fetch() throws Exception {
        if (TextUtils.isEmpty(UpgradeConfig.host)) {
            throw new IllegalStateException("no host");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(UpgradeConfig.host + CUBE_PATH).openConnection();
        c.setConnectTimeout(15 * 1000);
        try {
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("http " + c.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            JSONObject o = new JSONObject(out.toString("UTF-8"));
            if (o.optInt("errno", -1) != 0) {
                throw new java.io.IOException("errno " + o.optInt("errno", -1));
            }
            JSONObject data = o.optJSONObject("data");
            return data != null ? data : new JSONObject();
        } finally {
            c.disconnect();
        }
    }

    public interface Callback {
        void onSuccess(int newState, int syncInterval);

        void onFailed(int errorCode);
    }
}
