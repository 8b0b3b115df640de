package com.peltelin.driver.order_serving.cancelconfirm

/** The order whose cancel-confirm page is open now (null when none is). */
object CancelPageCurrentCache {
    @Volatile
    var orderId: String? = null
}
