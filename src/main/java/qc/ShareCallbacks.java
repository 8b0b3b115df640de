package qc;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * 分享功能的回调
 */
public interface ShareCallbacks {

    /**
     * 监听Share回调
     */
    interface ShareListener extends ShareCallbacks {
        /**
         * 成功回调
         *
         * @param platform          平台
         */
        void onSuccess(SharePlatform platform);

        /**
         * 取消回调
         *
         * @param platform          平台
         */
        void onCancel(SharePlatform platform);
        /**
         * The dispatcher still calls this before onError, so implementations must keep handling
         * it.
         */
        @Deprecated
        void onFail(SharePlatform platform);
    }

    /**
     * 失败回调
     */
    interface ErrorListener extends ShareListener {
        /**
         * 失败回调
         *
         * @param platform          平台
         * @param errCode           错误码
         */
        void onError(SharePlatform platform, int errCode);
    }

    /**
     * 刷新回调
     */
    interface RefreshListener extends ShareListener {
        /**
         * Carries no platform argument, unlike the other callbacks.
         */
        void onRefresh();
    }

    /**
     * 关闭回调
     */
    interface CancelListener extends ShareListener {
        /**
         * Overloads onCancel(SharePlatform); implementers must provide both.
         */
        void onCancel();
    }

    /**
     * 完成回调
     */
    interface CompleteListener extends ShareCallbacks {
        /**
         * Extends ShareCallbacks directly, so it is not a ShareListener and cannot be set as one.
         */
        void onComplete(SharePlatform platform);
    }
}
