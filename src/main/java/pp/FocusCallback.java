package pp;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Forwards one auto-focus result to a Handler after a delay.
 */
public final class FocusCallback implements Camera.AutoFocusCallback {
    public final static long AUTO_FOCUS_DELAY_MS = 1500L;
    public static final String TAG = "hundredsixtyninelzbzc";
    public Handler handler;
    public int what;

    public FocusCallback() {

    }

    /**
     * Must be called again before each focus request, because the handler is cleared after use.
     */
    public void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.what = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (this.handler != null) {
            // The focus result is boxed into Message.obj.
            Message message = this.handler.obtainMessage(this.what, success);
            this.handler.sendMessageDelayed(message, AUTO_FOCUS_DELAY_MS);
            // Cleared so that later callbacks send nothing until setHandler is called again.
            this.handler = null;
        }
    }
}
