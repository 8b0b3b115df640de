package gp;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Camera preview frame callback that forwards a frame to a registered handler once.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

    public static final String FRAME_TAG = "hundredsixtynineeurcnd";
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public int what;
    public Handler handler;
    public long lastFrameTime;
    public int frameCounter;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler messageHandler = this.handler;
        this.handler = null;
        if (messageHandler != null) {
            // The raw frame array is passed as the message object without copying.
            Message message = messageHandler.obtainMessage(what, data);
            message.sendToTarget();
        }
    }

    /**
     * Arms the callback for the next single frame; the what code is used on the message sent to
     * this handler.
     */
    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }
}
