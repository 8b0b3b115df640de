package listener;

import com.didi.safety.onesdk.callback.OneSdkCameraInfo;

/** Hears the camera's description, messages and warnings. */
public interface StatusListener {
    void setCameraInfo(OneSdkCameraInfo info);

    void onMessage(String message);

    void onWarning(Exception e);
}
