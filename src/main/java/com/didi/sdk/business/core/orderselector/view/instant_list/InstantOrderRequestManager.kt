package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import orderselector.OrderSelectorApi
import app.orderselector.OrderSelectorStriver
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.constants.ErrorCode
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse.OrderInfo
import com.didi.sdk.business.core.orderselector.view.InstantOrderCallback
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.util.NetworkUtil
import orderrequest.CheatModel
import pk.SelectorRequest as RequestEnv

class InstantOrderRequestManager @JvmOverloads constructor(

    private val api: OrderSelectorApi = OrderSelectorApi(
        orderTabType = OrderTabType.HH_SELECTOR
    ),
    private val fetchLifecycleOwner: () -> LifecycleOwner?,
    private val fetchTouchEvent: () -> CheatModel,
    private val fetchSortTYpe: () -> Int,
    private val fetchDataCallback: InstantOrderCallback<OrderInfo>,
    private val grabOrderCallback: OrderSelectorStriver.StriveListener
) {

    private var mRequestTag: Any? = null
    private var mOrderStriver = OrderSelectorStriver(grabOrderCallback)


    // 请求结果回调
    private var mRequestListener = FetchDataListener(fetchDataCallback) {
        mRequestTag = null
    }

    companion object {
        private const val TAG = "InstantOrderRequestManager -> "
    }

    class FetchDataListener(
        var callback: InstantOrderCallback<OrderInfo>,
        val resetReqTag: () -> Unit
    ) : NetRequestCallback<InstantOrderListResponse> {
        /**
         * Set by each request method just before the listener is handed to the api; because one
         * listener instance is shared, a response always reports the environment of the most
         * recently started request.
         */
        lateinit var reqEnv: RequestEnv

        override fun onReceiveResponse(id: String?, response: InstantOrderListResponse?) {
            // Posting the result, even with zero delay, moves the callbacks and the tag reset onto
            // the scheduler's thread, so the reset and the callback are never split across
            // threads.
            Schedulers.runDelayed({
                // The tag is cleared before any callback so that a callback which immediately
                // starts a new request is not rejected by isFetchBlocked as still fetching.
                resetReqTag.invoke()
                when {
                    response?.errno == ErrorCode.SUCCESS.code -> {
                        val data = response.data
                        if (data != null) {
                            val orderInfo = data.orderInfo
                            orderInfo.orders?.forEach {
                                // Every order from this list is stamped with pull type 4 before it
                                // reaches the callback.
                                it.mPullType = 4
                            }
                            callback.onOrderInfo(reqEnv, orderInfo)
                        } else {
                            callback.onEmptyResult(reqEnv)
                        }
                    }
                    // A disallowed response without disable details falls back to the empty
                    // result, so the UI always receives exactly one callback.
                    response?.errno == ErrorCode.DISALLOW.code -> {
                        val disableInfo = response.data?.disableInfo
                        if (disableInfo != null) {
                            callback.onDisabled(reqEnv, disableInfo)
                        } else {
                            callback.onEmptyResult(reqEnv)
                        }
                    }
                    else -> {
                        // Any other errno, including a null response, is reported through the
                        // online status when the server sent one.
                        val status = response?.data?.onlineStatus
                        if (status != null) {
                            callback.onOnlineStatus(reqEnv, status)
                        } else {
                            callback.onEmptyResult(reqEnv)
                        }
                    }
                }
            }, 0)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            Schedulers.runDelayed({
                resetReqTag.invoke()
                callback.onNetError(reqEnv)
            }, 0)
        }
    }

    private var mLatestRequestScene = RequestScene.FIRST_IN


    fun tag(): String {
        return api.tag
    }

    /**
     * 首次进入时发起的请求
     */
    fun requestOnFirstIn(securityReportInfo: CheatModel? = null) {

        mLatestRequestScene = RequestScene.FIRST_IN
        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.FIRST_IN)

        // 状态不对，什么也不做
        if (isFetchBlocked(reqEnv)) {
            return
        }

        AppLogger.getInstance().log(TAG, "requestOnFirstIn2  " + reqEnv.requestScene)

        // 发起请求
        mRequestTag = api.firstIn(reqEnv.requestScene, securityReportInfo, mRequestListener.apply {
            this.reqEnv = reqEnv
        })
    }


    /**
     * 上拉加载
     */
    fun requestOnLoadMore() {
        // Load more does not update mLatestRequestScene, so a later refresh repeats the last
        // first-in or refresh scene rather than paging.
        val reqEnv = RequestEnv(RequestScene.REFRESH_MANUAL, OperationType.PULL_TO_LOAD_MORE)

        // 状态不对，什么也不做
        if (isFetchBlocked(reqEnv)) {
            return
        }

        AppLogger.getInstance().log(TAG, "requestOnLoadMore2  " + reqEnv.requestScene)

        // 发起请求
        mRequestTag = api.loadMore(
                reqEnv.requestScene,
                fetchSortTYpe.invoke(),
                fetchTouchEvent.invoke(),
                mRequestListener.apply {
                    this.reqEnv = reqEnv
                })
    }

    /**
     * 下拉刷新请求，未传入 securityReportInfo 时使用当前 touch 事件
     */
    fun requestOnPullToRefresh(securityReportInfo: CheatModel? = null) {
        mLatestRequestScene = RequestScene.REFRESH_MANUAL
        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.PULL_TO_REFRESH)

        // 状态不对，什么也不做
        if (isFetchBlocked(reqEnv)) {
            return
        }

        AppLogger.getInstance().log(TAG, "requestOnPullToRefresh2  " + reqEnv.requestScene)


        mRequestTag = api.pullToRefresh(
                reqEnv.requestScene,
                sortType = fetchSortTYpe.invoke(),
                eventModel = securityReportInfo ?: fetchTouchEvent.invoke()
                    .also { it.operateType = 1 },
                callback = mRequestListener.apply {
                    this.reqEnv = reqEnv
                })
    }

    /**
     * 刷新，按最近一次请求场景重新请求
     */
    fun refresh(isTigerByPullRefresh: Boolean = false) {
        // Only FIRST_IN replays the first-in request; every other remembered scene, including the
        // automatic ones, is refreshed through pull-to-refresh.
        when (mLatestRequestScene) {
            RequestScene.FIRST_IN -> {
                requestOnFirstIn(fetchTouchEvent.invoke().also {
                    // Operate type 1 marks a refresh triggered by a pull gesture, 2 any other
                    // refresh.
                    it.operateType = if (isTigerByPullRefresh) 1 else 2
                })
            }
            else -> {
                requestOnPullToRefresh(fetchTouchEvent.invoke().also {
                    it.operateType = if (isTigerByPullRefresh) 1 else 2
                })
            }
        }
    }

    /**
     * 放单失败后重新请求
     */
    fun requestOnGrabFailed() {
        // Setting the scene before the blocked check means a later refresh follows this scene even
        // if this request was rejected.
        mLatestRequestScene = RequestScene.REFRESH_AUTO
        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.ORDER_GRAB_FAIL)

        // 状态不对，什么也不做
        if (isFetchBlocked(reqEnv)) {
            return
        }

        AppLogger.getInstance().log(TAG, "requestOnGrabFailed2 " + reqEnv.requestScene)

        mRequestTag = api.grabFailed(reqEnv.requestScene, fetchSortTYpe.invoke(),
                mRequestListener.apply {
                    this.reqEnv = reqEnv
                })

    }


    /**
     * 自动刷新
     */
    fun requestOnAutoRefresh() {
        mLatestRequestScene = RequestScene.REFRESH_AUTO
        val reqEnv = RequestEnv(mLatestRequestScene, OperationType.AUTO_REFRESH)
        if (isFetchBlocked(reqEnv)) {
            return
        }

        AppLogger.getInstance().log(TAG, "requestOnAutoRefresh2  " + reqEnv.requestScene)

        mRequestTag = api.autoRefresh(reqEnv.requestScene,
                fetchSortTYpe.invoke(),
                mRequestListener.apply {
                    this.reqEnv = reqEnv
                })
    }

    fun requestOnSortTypeChanged(sortType: Int) {
        mLatestRequestScene = RequestScene.REFRESH_MANUAL
        val reqEnv = RequestEnv(
                mLatestRequestScene,
                OperationType.SORT_TYPE_CHANGED)

        // 状态不对，什么也不做
        if (isFetchBlocked(reqEnv)) {
            return
        }

        AppLogger.getInstance().log(TAG, "requestOnSortTypeChanged2 " + sortType + "   ~  " + reqEnv.requestScene)


        // 发起请求
        mRequestTag = api.sortTypeChanged(
                reqEnv.requestScene,
                sortType,
                fetchTouchEvent.invoke().also { it.operateType = 3 },
                mRequestListener.apply {
                    this.reqEnv = reqEnv
                }
        )

    }

    /**
     * 判断能否发起请求
     *  - 正在请求中
     *  - 当前正在放单
     *  - 网络异常
     */
    private fun isFetchBlocked(reqEnv: RequestEnv): Boolean {
        when {
            // A non-null tag means a request is in flight; only one request runs at a time, and a
            // second caller gets onCancelFetching instead of a queued request.
            mRequestTag != null -> {
                AppLogger.getInstance().log(TAG, "cancel fetchData (is fetching data)")
                fetchDataCallback.onCancelFetching(reqEnv)
                return true
            }
            mOrderStriver.isStriving() -> {
                AppLogger.getInstance().log(TAG, "cancel fetchData (is striving)")
                fetchDataCallback.onCancelFetching(reqEnv)

                return true
            }
            // The network is checked last, so a busy or striving state is reported as a
            // cancellation rather than a network error.
            !NetworkUtil.isNetworkAvailable(BusinessContext.getInstance().appContext) -> {
                AppLogger.getInstance().log(TAG, "cancel fetchData (net err)")
                fetchDataCallback.onNetError(reqEnv)

                return true
            }
            else -> {
                // 流程继续
                fetchDataCallback.onFetchStart(reqEnv)
                return false
            }
        }
    }


    fun release() {
        AppLogger.getInstance().log(TAG, "release")
        // The tag is read into a local so the cancel and the reset act on the same value.
        val requestTag = mRequestTag
        if (requestTag != null) {
            api.cancelRequest(requestTag)
            mRequestTag = null
        }
        mOrderStriver.release()
    }

    fun grabOrder(broadOrder: BroadOrder, cheatModel: CheatModel) {
        AppLogger.getInstance().log(TAG, "grabOrder")
        val lifecycleOwner = fetchLifecycleOwner()
        // Grabbing requires an owner in at least STARTED; a missing or stopped owner only logs and
        // returns, with no callback to the caller.
        if (lifecycleOwner == null || !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AppLogger.getInstance().log(
                    TAG, "grabOrder fail, lifecycleOwner=" + lifecycleOwner
                + " currentState=" + lifecycleOwner?.lifecycle?.currentState)
            return
        }
        mOrderStriver.startStrive(lifecycleOwner, broadOrder, cheatModel, api, null)
    }

    fun isStriving(): Boolean {
        return mOrderStriver.isStriving()
    }
}
