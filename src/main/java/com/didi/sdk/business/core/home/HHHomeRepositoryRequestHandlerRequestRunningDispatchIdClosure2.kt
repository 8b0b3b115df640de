package com.didi.sdk.business.core.home

/**
 * Dispatch ID供应商类
 *
 * 在 RequestHandler.requestRunningDispatchId() 中使用
 *
 * @param handler RequestHandler 实例，用于访问 dispatch ID
 */
class HHHomeRepositoryRequestHandlerRequestRunningDispatchIdClosure2(
    private val handler: HHHomeRepository.RequestHandler
) : () -> Int {
    /**
     * Reads the handler's dispatch id at call time, so later changes to it are seen.
     */
    override fun invoke(): Int {
        return HHHomeRepository.RequestHandler.getDispatchId(handler)
    }
}
