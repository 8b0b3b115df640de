package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.api.HomeCardApi
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.passport.Passport

/**
 * 获取进行中订单响应回调
 *
 * 成功时将返回的第一个ID写入Passport（没有则写空串），任何结果下都标记请求完成并刷新首页卡片
 */
class RunningDispatchCallback(
    dispatchIdProvider: HHHomeRepositoryRequestHandlerRequestRunningDispatchIdClosure2,
    requestingProvider: HHHomeRepositoryRequestHandlerRequestRunningDispatchIdClosure3
) : HHHomeRepository.BaseCallback<HomeDispatchGetRunningResponse>(dispatchIdProvider, requestingProvider) {

    /**
     * Every outcome marks the request finished before refreshing, so the card refresh always sees
     * the request as done.
     */
    override fun onError(response: BaseNetResponse?) {
        HHHomeRepository.setRequestFinished(true)
        HomeCardApi.instance().refresh()
    }

    override fun onSuccess(response: HomeDispatchGetRunningResponse) {
        val ids = response.data?.ids
        // Only the first id is used; a null data, null list or empty list stores an empty string
        // rather than keeping the previous value.
        Passport.instance().setCityId(ids?.getOrNull(0) ?: "")
        HHHomeRepository.setRequestFinished(true)
        HomeCardApi.instance().refresh()
    }

    override fun onFailure(response: HomeDispatchGetRunningResponse?) {
        HHHomeRepository.setRequestFinished(true)
        HomeCardApi.instance().refresh()
    }
}
