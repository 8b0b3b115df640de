// Stand-in for the safety OneSDK remote switches: reads the app's Apollo toggles; an unset toggle is off.
package com.didi.safety.onesdk.business;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloHolder {
    public static volatile boolean camera2Enabled = true;

    public static boolean isOn(String name) {
        try {
            IToggle t = Apollo.getToggle(name);
            return t != null && t.allow();
        } catch (Throwable e) {
            return false;
        }
    }

    public static <T> T param(String name, String key, T def) {
        try {
            IToggle t = Apollo.getToggle(name);
            if (t == null || !t.allow()) return def;
            IExperiment e = t.getExperiment();
            return e == null ? def : e.getParam(key, def);
        } catch (Throwable e) {
            return def;
        }
    }

    public static boolean isSpecifyDefaultId() { return isOn("onesdk_specify_default_camera_id"); }
    public static void setCamera2Enabled(boolean enabled) { camera2Enabled = enabled; }
    public static boolean isCamera2Enabled() { return camera2Enabled && isOn("onesdk_camera2"); }
    public static boolean isCameraInfoEnabled() { return isOn("onesdk_camera_info"); }
    public static boolean isFrameAutoRotate() { return isOn("onesdk_frame_auto_rotate"); }
    public static boolean isTimeConfigured() { return isOn("onesdk_camera_fingerprint_time"); }
    public static int getCameraParamA() { return param("onesdk_camera_fingerprint_time", "a", 0); }
    public static int getCameraParamB() { return param("onesdk_camera_fingerprint_time", "b", 0); }
    public static boolean isLegacyCameraOpen() { return isOn("onesdk_legacy_camera_open"); }
    public static boolean isCameraSwapEnabled() { return isOn("onesdk_camera_swap"); }
    public static boolean isFixedPreviewSizeEnabled() { return isOn("onesdk_fixed_preview_size"); }
    public static boolean isOrientationListenerEnabled() { return isOn("onesdk_orientation_listener"); }
    public static boolean isAlbumDirectPickEnabled() { return isOn("onesdk_album_direct_pick"); }
    public static boolean isAlgoLogEnabled() { return isOn("onesdk_algo_log"); }

    /** Whether requests of the given business are encrypted. */
    public static boolean isEncryptionEnabled(String bizType) {
        return isOn("onesdk_encrypt_" + bizType);
    }

    public static boolean isEncryptEnabled(String bizType) {
        return isEncryptionEnabled(bizType);
    }
}
