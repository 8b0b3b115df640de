package rb;

import androidx.lifecycle.Lifecycle;

/**
 * Lifecycle events.
 *
 */
public final class LifecycleEvents {
    /**
     * Maps each lifecycle event ordinal to a case number from 1 to 5; events left unset map to 0,
     * which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Lifecycle.Event.values().length];

    static {
        $EnumSwitchMapping$0[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        $EnumSwitchMapping$0[Lifecycle.Event.ON_START.ordinal()] = 2;
        $EnumSwitchMapping$0[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        $EnumSwitchMapping$0[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        $EnumSwitchMapping$0[Lifecycle.Event.ON_ANY.ordinal()] = 5;
    }
}
