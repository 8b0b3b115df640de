package navconfig;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** Navigation settings: whether the passenger side uses the DiDi adapter under other map vendors. */
public final class NaviConfig {
    public static final String TOGGLE_DIDI_PASSENGER = "navi_didi_passenger";

    private NaviConfig() {
    }

    /** On when the remote switch allows it; off when unset. */
    public static boolean isDidiPassenger(Context context) {
        IToggle toggle = Apollo.getToggle(TOGGLE_DIDI_PASSENGER);
        return toggle != null && toggle.allow();
    }
}
