package ye;

import com.didi.safety.onesdk.PreviewCallbackStatus;

public class PreviewCallbackManager {

    /**
     * Volatile so double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile PreviewCallbackManager instance = null;

    public PreviewCallbackStatus callbackStatus;
    public boolean callbackStarted = false;

    public static preview.PreviewFrameCallback getCallback() {
        return callback;
    }

    /**
     * Static, so every instance shares one callback; setCallback replaces it for all of them.
     */
    public static preview.PreviewFrameCallback callback;

    public PreviewCallbackManager() {
        callbackStatus = PreviewCallbackStatus.CALLBACK_NO;
    }

    public static PreviewCallbackManager getInstance() {
        if (instance == null) {
            synchronized (PreviewCallbackManager.class) {
                if (instance == null) {
                    instance = new PreviewCallbackManager();
                }
            }
        }
        return instance;
    }

    public void setStatus(PreviewCallbackStatus status) {
        // A last-frame request ends the current detect session, so the next nonzero level in
        // updateCallbackState fires onDetectStateChanged(true) again.
        if (status == PreviewCallbackStatus.CALLBACK_LAST){
            callbackStarted = false;
        }
        callbackStatus = status;
    }

    public void setCallback(preview.PreviewFrameCallback callback) {
        PreviewCallbackManager.callback = callback;
    }

    @SuppressWarnings({"JLM_JSR166_UTILCONCURRENT_MONITORENTER"})
    public void dispatchFrame(final byte[] data) {
        final preview.PreviewFrameCallback frameCallback = callback;
        if (frameCallback == null) {
            return;
        }

        // Frames are delivered on the worker handler, so the status is read when each task runs,
        // not when it is posted.
        thread.HandlerProvider.getHandler().post(new Runnable() {

            @SuppressWarnings({"GM_GMS_STORE_TO_STATIC_FIELD"})
            @Override
            public void run() {
                if (callbackStatus == PreviewCallbackStatus.CALLBACK_YES) {
                    frameCallback.onPreviewFrame(data, false);
                } else if (callbackStatus == PreviewCallbackStatus.CALLBACK_LAST) {
                    // Resetting to CALLBACK_NO before delivering means the frame after a LAST is
                    // dropped, and only one frame is flagged as last.
                    callbackStatus = PreviewCallbackStatus.CALLBACK_NO;
                    frameCallback.onPreviewFrame(data, true);
                }
            }
        });

    }

    public void updateCallbackState(final int level) {
        if (callback == null) {
            return;
        }
        // A nonzero level moves only NO to YES; a pending LAST is left alone.
        if (level != 0) {
            if (callbackStatus == PreviewCallbackStatus.CALLBACK_NO) {
                callbackStatus = PreviewCallbackStatus.CALLBACK_YES;
            }
        }


        // Level 0 ends detection, but only once per session.
        if ((level == 0) && (callbackStarted)) {
            callbackStarted = false;
            callback.onDetectStateChanged(false, level);
        }

        // The first nonzero level starts a session; later changes of nonzero level do not notify
        // again until level 0 is seen.
        if (level != 0 && (!callbackStarted)) {
            callbackStarted = true;
            callback.onDetectStateChanged(true, level);
        }
    }


}
