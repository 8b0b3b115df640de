package request;

import upgrade.UpgradeResponse;

/** The update check (upgrade.CheckUpdateRequester) on a worker thread; answers on the main thread. */
public class UpgradeRequester {

    public final java.util.Map<String, String> params;

    public final Callback callback;

    public UpgradeRequester(java.util.Map<String, String> params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    public void execute() {
        new Thread("UpgradeRequester") {
            @Override
            public void run() {
                ConfigFetcher.check(params, callback);
            }
        }.start();
    }

    public interface Callback {
        void onSuccess(UpgradeResponse response);

        void onFailed(int errorCode);
    }
}
