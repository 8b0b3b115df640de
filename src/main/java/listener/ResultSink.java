package listener;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/** Takes each frame's detection result. */
public interface ResultSink {
    void onResult(byte[] data, DetectResultBean result);
}
