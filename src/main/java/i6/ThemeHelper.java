package i6;

import com.didi.map.sdk.assistant.business.VoiceManager;

/** Which business the voice assistant serves: "driving" while it is on the driver's own navigation. */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static boolean isDrivingBiz() {
        VoiceManager manager = VoiceManager.instance;
        return manager != null && manager.isOnSelfNavigation();
    }
}
