package request;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import upgrade.CheckUpdateRequester;
import upgrade.UpgradeResponse;
import upgrademodel.UpdateResponse;

/** Asks the update server for the offered version, on the calling thread; answers on the main thread. */
public class ConfigFetcher {

    /** No host set, or the connection failed. */
    public static final int ERROR_REQUEST = -2;

    public final Map<String, String> params;

    public final Callback callback;

    public ConfigFetcher(Map<String, String> params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void fetch() {
        check(params, new UpgradeRequester.Callback() {
            @Override
            public void onSuccess(UpgradeResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(int errorCode) {
                callback.onFailed(errorCode);
            }
        });
    }

    static void check(Map<String, String> params, final UpgradeRequester.Callback callback) {
        try {
            new CheckUpdateRequester(params, new CheckUpdateRequester.Callback() {
                @Override
                public void onResponse(boolean needUpdate, UpdateResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errnum, String errmsg) {
                    callback.onFailed(errnum);
                }
            }).requestUpdate();
        } catch (RuntimeException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(ERROR_REQUEST);
                }
            });
        }
    }

    public interface Callback {
        void onSuccess(UpgradeResponse response);

        void onFailed(int errorCode);
    }
}
