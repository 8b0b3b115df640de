package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ApiHolder
import com.didi.sdk.business.core.home.model.HomeDIndexResponse

/**
 * 根据首页数据更新司机注册状态的动作
 *
 * @param data 首页响应数据
 */
class HHHomeRepositoryRequestHandlerHandleHomeDataClosure(
    private val data: HomeDIndexResponse.Data?
) : () -> Unit {
    /**
     * Registration is true only when driverInfo exists and regStatus equals 1; a null data, null
     * driverInfo or any other status clears it.
     */
    override fun invoke() {
        ApiHolder.instance().driverStatus().setRegistered(
            data?.driverInfo != null && data.driverInfo?.regStatus == 1
        )
    }
}
