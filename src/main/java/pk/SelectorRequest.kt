package pk

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

/**
 * Both fields are required and non-null.
 */
class SelectorRequest(val requestScene: RequestScene, val operationType: OperationType)
