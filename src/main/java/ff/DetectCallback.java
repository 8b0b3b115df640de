package ff;

import androidx.annotation.Nullable;

import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectCallback {
    void onError(Throwable throwable);
    void onStatus(String msg);
    /**
     * This annotation sits on a void method, so it constrains no return value.
     */
    @Nullable
    void onDetectResult(byte[] livenessResult, DetectResultBean detectResultBean);
    void onCameraInfo(OneSdkCameraInfo cameraInfo);
}
