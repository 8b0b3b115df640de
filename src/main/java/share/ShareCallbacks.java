package share;

import com.didi.onekeyshare.entity.SharePlatform;

/** Share results as the WeChat share module reports them. */
public interface ShareCallbacks {

    interface ShareListener extends ShareCallbacks {
        void onComplete(SharePlatform platform);

        void onCancel(SharePlatform platform);

        void onFailure(SharePlatform platform);
    }

    interface ErrorShareListener extends ShareListener {
        void onError(SharePlatform platform, int errCode);
    }
}
