package ui;

import java.util.Map;

/** Where the camera paths report their choices and problems for tracking. */
public interface UiCallback {
    void logEvent(String category, String action, String detail);

    void reportParams(Map<String, Object> params);

    void logCameraInfo(String hardwareLevel, String awbModes);
}
