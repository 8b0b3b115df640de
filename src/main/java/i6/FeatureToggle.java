package i6;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the map voice assistant is switched on (its Apollo toggle), and so checks its loaded resources. */
public final class FeatureToggle {
    private FeatureToggle() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle("map_navi_hmi_didi_assistant").isAllow();
    }
}
