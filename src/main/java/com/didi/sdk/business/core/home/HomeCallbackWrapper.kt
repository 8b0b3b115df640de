package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * 首页回调包装器
 *
 * @param delegate 原始回调委托
 */
class HomeCallbackWrapper(
    private val delegate: HHHomeRepository.HomeCallback?
) : HHHomeRepository.HomeCallback {

    /**
     * The retry handler is cleared before the delegate runs, so a handler that the delegate stores
     * is started below.
     */
    override fun onHomeInfo(homePageInfo: HomePageInfo) {
        HHHomeRepository.setRetryHandler(null)
        delegate?.onHomeInfo(homePageInfo)

        // 有等待中的请求处理器时取出并启动它
        if (HHHomeRepository.getHandler() != null) {
            val h = HHHomeRepository.getHandler()
            // The handler field is cleared before start so that a nested callback cannot start the
            // same handler twice.
            HHHomeRepository.setHandler(null)
            h!!.start()
            HHHomeRepository.setRetryHandler(h)
        }
    }
}
