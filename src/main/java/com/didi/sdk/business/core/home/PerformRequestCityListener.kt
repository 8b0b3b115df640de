package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.LocationHolder

/**
 * 城市监听器实现类
 *
 * 此类在 RequestHandler.performRequest() 中使用
 *
 * @param handler RequestHandler 实例，用于访问相关方法
 */
class PerformRequestCityListener(
    private val handler: HHHomeRepository.RequestHandler
) : LocationHolder.CityListener {

    /**
     * With no pending result the change is treated as error code 8, and Unit is stored so the next
     * change only counts a retry.
     */
    override fun onCityChanged(cityId: String) {
        // 已有待处理结果时只累加计数并保留原结果，否则按错误处理并以 Unit 占位
        val current = HHHomeRepository.RequestHandler.getPendingResult(handler)
        val pendingResult = if (current != null) {
            HHHomeRepository.RequestHandler.getRetryCount(handler).incrementAndGet()
            current
        } else {
            HHHomeRepository.RequestHandler.handleError(handler, 8)
            Unit
        }
        HHHomeRepository.RequestHandler.setPendingResult(handler, pendingResult)
    }

    /**
     * A failed city lookup reports the same error code 8 as a city change with nothing pending.
     */
    override fun onCityFailed() {
        HHHomeRepository.RequestHandler.handleError(handler, 8)
    }
}
