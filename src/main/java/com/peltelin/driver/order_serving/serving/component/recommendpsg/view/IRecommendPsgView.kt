package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * 推荐乘客视图接口
 */
interface IRecommendPsgView : BaseView {

    /**
     * Accepts null, which can be used to detach the presenter.
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)

    /**
     * 设置推荐乘客信息
     */
    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    fun dismiss()

    /**
     * contentShowDuration sets how long the text stays shown; text may be null.
     */
    fun showText(text: String?, contentShowDuration: Int)

    /**
     * visibleValue is an Int flag rather than a Boolean.
     */
    fun setViewVisible(visibleValue: Int)
}
