package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

/**
 * Description :带引导签约项的支付监听者
 */
interface OnPayWithGuideSignListener :OnPayMethodClickListener {
    /**
     * @param signGuideModel 引导模型
     */
    fun onGuideSignClick(@Nullable signGuideModel: SignGuideModel)

    /**
     * 点击引导签约项
     * @param position 支付方式列表项的位置
     * @param guideModel 引导模型
     * @param isLast 是否为最后一项
     */
    fun onGuideSignItemClick(position:Int,guideModel: SignGuideModel,isLast:Boolean)
}
