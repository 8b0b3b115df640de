package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

/**
 * Card view that shows a recommended-passenger popup built from RecommendPsgPopupViewBean.
 */
interface IRecommendPsgCardView : BaseView {
    fun setPresenter(presenter: RecommendPsgCardPresenter)
    /**
     * context may be null, so implementations must cope without one.
     */
    fun showPopup(context: Context?, info: RecommendPsgPopupViewBean)
}
