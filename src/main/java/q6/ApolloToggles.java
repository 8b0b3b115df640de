package q6;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 获取Apollo配置信息。
 */
public class ApolloToggles {

    public static final String DRIVER_STATUS_PUSH_TOGGLE = "android_upload_driver_status_use_push";

    public static final String NAVI_START_VOICE_NEW = "navi_start_voice_new";
    public static final String ANCHORPOINT_UPLOAD_TOGGLE = "driver_android_anchorpoint_upload_toggle";
    public static int getDefaultFlag() {
        int defaultFlag = 1;

        return defaultFlag;
    }

    public static boolean isDriverStatusPushEnabled() {
        // Each call looks the toggle up afresh, so the result follows the latest fetched
        // configuration.
        IToggle toggle = Apollo.getToggle(DRIVER_STATUS_PUSH_TOGGLE);
        return toggle.allow();
    }

    public static boolean isAnchorpointUploadEnabled()
    {
        IToggle toggle = Apollo.getToggle(ANCHORPOINT_UPLOAD_TOGGLE);
        return toggle.allow();
    }

    /**
     * navi_start_voice_new开关开启时返回其speak参数，否则返回0
     */
    public static int getVoiceSpeakValue() {
        // When the toggle is off, 0 is returned without reading the speak parameter.
        int defaultValue = 0;

        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_NEW);
        if (toggle.allow()) {
            int value = toggle.getExperiment().getParam("speak", 0);
            return value;
        }

        return defaultValue;
    }

    /**
     * navi_start_voice_new开关开启时返回其timeout参数，否则返回600000
     */
    public static int getVoiceTimeout() {
        // The same 600000 serves as both the off-toggle result and the fallback when the timeout
        // parameter is absent.
        int defaultValue = 600000;

        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_NEW);
        if (toggle.allow()) {
            int value = toggle.getExperiment().getParam("timeout", 600000);
            return value;
        }

        return defaultValue;
    }


    public static boolean isVoiceNewEnabled() {
        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_NEW);

        return toggle.allow();
    }


}
