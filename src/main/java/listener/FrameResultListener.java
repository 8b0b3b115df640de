package listener;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/** Gets the detection engine's result for one frame (null when the engine gave none). */
public interface FrameResultListener {
    void onFrameResult(byte[] data, DetectResultBean result);
}
