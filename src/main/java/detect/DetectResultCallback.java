package detect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * Receives the raw bytes together with the parsed detection result for the same frame.
 */
public interface DetectResultCallback {
    void onDetectResult(byte[] bytes, DetectResultBean detectResultBean);
}
