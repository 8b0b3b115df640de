package qc;

import com.didi.onekeyshare.entity.SharePlatform;

/** Share results as the share channels report them. */
public final class ShareManager {

    private ShareManager() {
    }

    /** Outcome of one share on a platform. */
    public interface ShareCallback {
        void onComplete(SharePlatform platform);

        void onShareError(SharePlatform platform);

        void onCancel(SharePlatform platform);

        /** A failure with the channel's error code. */
        void onError(SharePlatform platform, int code);
    }
}
