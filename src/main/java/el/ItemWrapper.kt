package el

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse

/**
 * The rows of the carpool order lists.
 */
sealed class ItemWrapper {
    /** One order card. */
    class OrderItem(val orderInfo: SFCOrderResponse.OrderInfo?) : ItemWrapper()
}
