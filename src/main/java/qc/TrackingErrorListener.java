package qc;

import com.didi.onekeyshare.entity.SharePlatform;

import java.util.Map;

/**
 * Same as TrackingListener but keeps the ErrorListener type so error codes reach the wrapped
 * listener.
 */
public class TrackingErrorListener implements ShareCallbacks.ErrorListener {

    public ShareCallbacks.ErrorListener listener;
    public Map<String, String> trackingParams;

    public TrackingErrorListener(ShareCallbacks.ErrorListener listener, Map<String, String> trackingParams) {
        this.listener = listener;
        this.trackingParams = trackingParams;
    }

    @Override
    public void onSuccess(SharePlatform platform) {
        // Null platforms are not tracked but still forwarded.
        if (platform != null) {
            sharetrack.ShareTracker.trackResult(platform.getPlatformName(), trackingParams, "success");
        }
        if (listener != null) {
            listener.onSuccess(platform);
        }
    }

    @Override
    public void onCancel(SharePlatform platform) {
        if (platform != null) {
            sharetrack.ShareTracker.trackResult(platform.getPlatformName(), trackingParams, "cancel");
        }
        if (listener != null) {
            listener.onCancel(platform);
        }
    }

    @Override
    public void onFail(SharePlatform platform) {
        if (platform != null) {
            sharetrack.ShareTracker.trackResult(platform.getPlatformName(), trackingParams, "fail");
        }
        if (listener != null) {
            listener.onFail(platform);
        }
    }

    /**
     * The error code is not tracked; only the platform and "fail" are recorded, and the code is
     * passed on.
     */
    @Override
    public void onError(SharePlatform platform, int errCode) {
        if (platform != null) {
            sharetrack.ShareTracker.trackResult(platform.getPlatformName(), trackingParams, "fail");
        }
        if (listener != null) {
            listener.onError(platform, errCode);
        }
    }
}
