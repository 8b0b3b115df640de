package com.didi.sdk.business.core.home

/**
 * 请求标志供应商类，提供检查请求是否正在执行的功能
 *
 * 在 RequestHandler.requestRunningDispatchId() 中使用
 *
 * @param handler RequestHandler 实例，用于访问请求状态
 */
class HHHomeRepositoryRequestHandlerRequestRunningDispatchIdClosure3(
    private val handler: HHHomeRepository.RequestHandler
) : () -> Boolean {
    /**
     * Evaluated on each call, so the callback sees the current requesting state.
     */
    override fun invoke(): Boolean {
        return handler.isRequesting()
    }
}
