package share;

import com.didi.onekeyshare.entity.SharePlatform;

import qc.ShareDispatcher;

/** Hands the WeChat share module's results to the app's share dispatcher (qc.ShareDispatcher). */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private final ShareCallbacks.ErrorShareListener dispatcher = new ShareCallbacks.ErrorShareListener() {
        @Override
        public void onComplete(SharePlatform platform) {
            ShareDispatcher.getInstance().getDispatcher().onSuccess(platform);
        }

        @Override
        public void onCancel(SharePlatform platform) {
            ShareDispatcher.getInstance().getDispatcher().onCancel(platform);
        }

        /** The error code follows in onError; the dispatcher reports a failure once, from there. */
        @Override
        public void onFailure(SharePlatform platform) {
        }

        @Override
        public void onError(SharePlatform platform, int errCode) {
            ((qc.ShareCallbacks.ErrorListener) ShareDispatcher.getInstance().getDispatcher()).onError(platform, errCode);
        }
    };

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public ShareCallbacks.ShareListener getDispatcher() {
        return dispatcher;
    }
}
