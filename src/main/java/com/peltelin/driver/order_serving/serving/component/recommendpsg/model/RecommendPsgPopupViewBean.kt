package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

/** What the recommended-passenger popup shows. */
data class RecommendPsgPopupViewBean(val title: String?, val content: String?)
