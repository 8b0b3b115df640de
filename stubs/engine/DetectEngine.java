// Stand-in for the safety OneSDK's detection engine (on-device face/card models): no model is loaded here, so a frame is answered "nothing detected" (code -1, no label, score 0).
package engine;

import android.graphics.Rect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public final class DetectEngine {
    /** The code of a frame in which nothing was detected. */
    public static final int CODE_NOTHING_DETECTED = -1;
    private static final DetectEngine INSTANCE = new DetectEngine();

    private DetectEngine() {
    }

    public static DetectEngine getInstance() {
        return INSTANCE;
    }

    /** A frame without data or size gives no result (null). */
    public DetectResultBean detect(byte[] data, int width, int height, Rect area, int format, String[] labels, int degree) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        DetectResultBean result = new DetectResultBean();
        result.code = CODE_NOTHING_DETECTED;
        return result;
    }
}
