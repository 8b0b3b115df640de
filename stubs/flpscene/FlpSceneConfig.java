// Stand-in for the FLP all-scene settings: read from the remote toggle "locsdk_flp_all_scene" (off when unset).
package flpscene;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class FlpSceneConfig {

    public static final String TOGGLE = "locsdk_flp_all_scene";

    private FlpSceneConfig() {
    }

    public static boolean isAllSceneEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    /** Delay in ms before all-scene FLP starts; 0 when the toggle is off. */
    public static int getAllSceneDelayTime() {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        return toggle.allow() ? toggle.getExperiment().getInt("delay_time", 0) : 0;
    }
}
