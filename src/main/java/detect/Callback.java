package detect;

import android.hardware.Camera;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/** What a camera path tells the detect controller: frames, detection results, camera info, problems. */
public interface Callback extends Camera.PreviewCallback {
    void onFrame(byte[] data);

    void onFrame(byte[] data, int width, int height);

    void onDetectResult(byte[] data, DetectResultBean resultBean);

    void onCameraInfo();

    void onMessage(String message);

    void onError(Exception e);

    void onWarning(Exception e);

    void onFailure(Throwable t);
}
