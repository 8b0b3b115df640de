package qc;

import com.didi.onekeyshare.entity.SharePlatform;

import java.util.Map;

/**
 * Records each result with ShareTracker, then forwards it unchanged to the wrapped listener.
 */
public class TrackingListener implements ShareCallbacks.ShareListener {

    public ShareCallbacks.ShareListener listener;
    public Map<String, String> trackingParams;

    public TrackingListener(ShareCallbacks.ShareListener listener, Map<String, String> trackingParams) {
        this.listener = listener;
        this.trackingParams = trackingParams;
    }

    @Override
    public void onSuccess(SharePlatform platform) {
        // Tracking is skipped for a null platform, but the wrapped listener is still notified.
        if (platform != null) {
            sharetrack.ShareTracker.trackResult(platform.getPlatformName(), trackingParams, "success");
        }
        // A null wrapped listener is allowed; the wrapper then only tracks.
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

    /**
     * Tracked as "fail", the same label that TrackingErrorListener uses for errors.
     */
    @Override
    public void onFail(SharePlatform platform) {
        if (platform != null) {
            sharetrack.ShareTracker.trackResult(platform.getPlatformName(), trackingParams, "fail");
        }
        if (listener != null) {
            listener.onFail(platform);
        }
    }
}
