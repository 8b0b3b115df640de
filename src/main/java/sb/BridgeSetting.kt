package sb

import com.didi.onehybrid.BridgeInvoke

/** The business's observer of bridge calls. */
interface BridgeSetting : BridgeInvoke
