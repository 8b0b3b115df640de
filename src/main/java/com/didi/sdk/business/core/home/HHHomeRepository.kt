package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.AccountStore
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LocationHolder
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * Home data: one request at a time asks the server for the home index (for the current city), then for
 * the driver's running dispatch. A request made while one is on its way waits (only the latest) and
 * starts when the running one has answered (see HomeCallbackWrapper).
 */
object HHHomeRepository {

    /** The city was lost or changed with no answer to wait for. */
    const val ERROR_CITY = 8

    /** The request could not be sent, failed or was refused. */
    const val ERROR_REQUEST = 9

    /** How many times an answer for a city that has changed meanwhile is asked again. */
    private const val MAX_CITY_RETRIES = 2

    const val PATH_INDEX = "dIndex/index"
    const val PATH_RUNNING_DISPATCH = "dDispatchGetRunning/index"

    /** Told the home data (or the last good one with an error code) once per request. */
    interface HomeCallback {
        fun onHomeInfo(homePageInfo: HomePageInfo)
    }

    /** Waiting to start. */
    @Volatile
    private var handler: RequestHandler? = null

    /** On its way. */
    @Volatile
    private var retryHandler: RequestHandler? = null

    @Volatile
    private var requestFinished = true

    @Volatile
    private var lastData: HomeDIndexResponse.Data? = null

    @JvmStatic
    fun getHandler(): RequestHandler? = handler

    @JvmStatic
    fun setHandler(h: RequestHandler?) {
        handler = h
    }

    @JvmStatic
    fun getRetryHandler(): RequestHandler? = retryHandler

    @JvmStatic
    fun setRetryHandler(h: RequestHandler?) {
        retryHandler = h
    }

    /** False while the running-dispatch request is on its way. */
    @JvmStatic
    fun isRequestFinished(): Boolean = requestFinished

    @JvmStatic
    fun setRequestFinished(finished: Boolean) {
        requestFinished = finished
    }

    /** The last home data that came back fresh. */
    @JvmStatic
    fun getLastData(): HomeDIndexResponse.Data? = lastData

    @JvmStatic
    fun request(callback: HomeCallback?) {
        val h = RequestHandler(HomeCallbackWrapper(callback))
        val running = retryHandler
        if (running != null && running.isRequesting()) {
            handler = h
            return
        }
        retryHandler = h
        h.start()
    }

    /**
     * Answers of a request are used only while the handler is still on the same round (dispatch id) and
     * not asking anew; errno 0 is a success, any other errno a failure.
     */
    abstract class BaseCallback<T : BaseNetResponse>(
        private val dispatchIdProvider: () -> Int,
        private val requestingProvider: () -> Boolean
    ) : NetRequestCallback<T> {
        private val dispatchId = dispatchIdProvider()

        private fun isCurrent() = dispatchIdProvider() == dispatchId && !requestingProvider()

        final override fun onReceiveResponse(id: String?, response: T?) {
            if (!isCurrent()) {
                return
            }
            if (response != null && response.errno == 0) {
                onSuccess(response)
            } else {
                onFailure(response)
            }
        }

        final override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            if (isCurrent()) {
                onError(response)
            }
        }

        abstract fun onSuccess(response: T)

        abstract fun onFailure(response: T?)

        abstract fun onError(response: BaseNetResponse?)
    }

    /** One round of home requests for one callback; start() may be called again for a new round. */
    class RequestHandler(private val callback: HomeCallback) {
        private var dispatchId = 0

        @Volatile
        private var requesting = false

        /** The index request on its way, null when none is. */
        private var pendingResult: Any? = null
        private val retryCount = AtomicInteger()
        private var retries = 0

        fun isRequesting(): Boolean = requesting

        fun start() {
            dispatchId++
            requesting = true
            retryCount.set(0)
            retries = 0
            pendingResult = null
            performRequest()
        }

        private fun performRequest() {
            val location = LocationHolder.getInstance()
            location.setCityListener(PerformRequestCityListener(this))
            val round = dispatchId
            val param = NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().host)
                .setPath(PATH_INDEX)
                .putParam("token", AccountStore.instance().token)
                .putParam("city_id", location.cityId)
                .putParam("lat", location.location?.latitude)
                .putParam("lng", location.location?.longitude)
                .build()
            pendingResult = NetRequestManager.getInstance().sendRequest(param,
                object : NetRequestCallback<HomeDIndexResponse> {
                    override fun onReceiveResponse(id: String?, response: HomeDIndexResponse?) {
                        if (round == dispatchId && requesting) {
                            onIndex(response)
                        }
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        if (round == dispatchId && requesting) {
                            handleError(ERROR_REQUEST)
                        }
                    }
                })
            if (pendingResult == null) {
                handleError(ERROR_REQUEST)
            }
        }

        private fun onIndex(response: HomeDIndexResponse?) {
            pendingResult = null
            // The city changed while the answer was on its way: ask again for the new one.
            if (retryCount.getAndSet(0) > 0 && retries < MAX_CITY_RETRIES) {
                retries++
                performRequest()
                return
            }
            if (response == null || response.errno != 0) {
                handleError(ERROR_REQUEST)
                return
            }
            HHHomeRepositoryRequestHandlerHandleHomeDataClosure(response.data).invoke()
            lastData = response.data
            finish()
            callback.onHomeInfo(HomePageInfo(response.data, 0))
            requestRunningDispatchId()
        }

        private fun handleError(code: Int) {
            if (!requesting) {
                return
            }
            finish()
            callback.onHomeInfo(HomePageInfo(lastData, code))
        }

        private fun finish() {
            requesting = false
            pendingResult = null
            LocationHolder.getInstance().setCityListener(null)
        }

        private fun requestRunningDispatchId() {
            setRequestFinished(false)
            val param = NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().host)
                .setPath(PATH_RUNNING_DISPATCH)
                .putParam("token", AccountStore.instance().token)
                .build()
            val sent = NetRequestManager.getInstance().sendRequest(param, RunningDispatchCallback(
                HHHomeRepositoryRequestHandlerRequestRunningDispatchIdClosure2(this),
                HHHomeRepositoryRequestHandlerRequestRunningDispatchIdClosure3(this)
            ))
            if (sent == null) {
                setRequestFinished(true)
            }
        }

        companion object {
            fun getDispatchId(h: RequestHandler): Int = h.dispatchId

            fun getPendingResult(h: RequestHandler): Any? = h.pendingResult

            fun setPendingResult(h: RequestHandler, result: Any?) {
                h.pendingResult = result
            }

            fun getRetryCount(h: RequestHandler): AtomicInteger = h.retryCount

            fun handleError(h: RequestHandler, code: Int) {
                h.handleError(code)
            }
        }
    }
}
