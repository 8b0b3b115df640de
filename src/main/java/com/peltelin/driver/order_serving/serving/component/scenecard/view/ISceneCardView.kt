package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * 场景卡片视图接口
 */
interface ISceneCardView : BaseView {
    fun setPresenter(presenter: SceneCardPresenter?)

    /**
     * 设置场景卡片信息
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)

    /**
     * visibleValue is an Int flag rather than a Boolean.
     */
    fun setViewVisible(visibleValue: Int)
}
