package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

/** Posted on the EventBus when a recommended-passenger bubble or card (of that priority) is dismissed. */
data class UpdateRecommendPsgCardEvent(val dismissed: Boolean, val priority: Int)
