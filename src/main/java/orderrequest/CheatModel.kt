package orderrequest

import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import pk.StriveParams

/**
 * The driver's last touch on the order selector, sent with its list requests and grabs; operateType says what
 * asked for a refresh: 1 a pull, 2 any other refresh, 3 a new sort order.
 */
class CheatModel : BroadOrderCheatModel(), StriveParams {
    var operateType: Int = 0
}
