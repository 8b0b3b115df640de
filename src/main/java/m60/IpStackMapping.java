package m60;

import com.didiglobal.lolly.utils.IpStack;

import kotlin.Metadata;

/**
 * Maps each IpStack constant to a 1-based case index used in switch statements.
 */
@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 16})
public final class IpStackMapping {
    // Sized from values(), so any constant not listed below keeps the index 0.
    public static final int[] $EnumSwitchMapping$0 = new int[IpStack.values().length];

    static {
        $EnumSwitchMapping$0[IpStack.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[IpStack.IPV4.ordinal()] = 2;
        $EnumSwitchMapping$0[IpStack.IPV6.ordinal()] = 3;
        $EnumSwitchMapping$0[IpStack.DAUL.ordinal()] = 4;
    }
}
