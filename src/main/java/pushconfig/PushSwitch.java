package pushconfig;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the push channel may be used: the remote toggle "push_enabled" (off when unset). */
public final class PushSwitch {

    public static final String TOGGLE = "push_enabled";

    private PushSwitch() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
