package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.PreferenceApi
import com.didi.sdk.business.api.PreferenceFactory
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.core.NetInitCallBack
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class NetSpiDepsApi {
    companion object {
        /**
         * Resolved on first use, so the logger singleton is not touched until something is
         * actually logged.
         */
        private val logger by lazy { AppLogger.getInstance() }
        /**
         * Also lazy: PreferenceFactory is first accessed by getPreference, not when the companion
         * object loads.
         */
        private val kvStorage by lazy { PreferenceFactory.getInstance() }

        /**
         * Warning log.
         *
         * @param msg -- log content
         * @param throwable -- exception
         */
        @JvmStatic
        @JvmOverloads
        fun warn(msg: String?, throwable: Throwable? = null) {
            logger.w(msg, throwable)
        }

        /**
         * Error log.
         *
         * @param msg -- log content
         * @param throwable -- exception
         */
        @JvmStatic
        @JvmOverloads
        fun error(msg: String?, throwable: Throwable? = null) {
            logger.e(msg, throwable)
        }

        /**
         * Info log.
         *
         * @param msg -- log content
         * @param throwable -- exception
         */
        @JvmStatic
        @JvmOverloads
        fun info(msg: String?, throwable: Throwable? = null) {
            logger.i(msg, throwable)
        }

        /**
         * Debug log.
         *
         * @param msg -- log content
         * @param throwable -- exception
         */
        @JvmStatic
        @JvmOverloads
        fun debug(msg: String?, throwable: Throwable? = null) {
            logger.d(msg, throwable)
        }

        /**
         * Judge is in debug mode.
         *
         * @return true -- debuggable, false -- not
         */
        @JvmStatic
        fun isDebuggable(): Boolean {
            // The init callback is read on every call rather than cached, so these accessors
            // reflect whatever callback NetRequestManager holds at call time; before one is set
            // this returns false.
            val initCallBack = NetRequestManager.getInstance().getInitCallback()
            return initCallBack?.isDebuggable() ?: false
        }

        /**
         * Get application context.
         *
         * @return -- Context
         */
        @JvmStatic
        fun getAppContext(): Context? {
            val initCallBack = NetRequestManager.getInstance().getInitCallback()
            // Null until an init callback is registered; callers must handle a missing context.
            return initCallBack?.getAppContext()
        }

        /**
         * Show tips.
         *
         * @param tipsMsg -- tips content
         */
        @JvmStatic
        fun showTips(tipsMsg: String?) {
            val initCallBack = NetRequestManager.getInstance().getInitCallback()
            // Silently does nothing when no init callback is registered, so tips before
            // initialization are dropped.
            initCallBack?.showTips(tipsMsg)
        }

        /**
         * Get a key-value storage by name.
         *
         * @param name -- storage name
         */
        @JvmStatic
        fun getPreference(name: String) = kvStorage.getStorage(name)

        /**
         * Get environment tag.
         *
         * @return -- environment tag
         */
        @JvmStatic
        fun getEnvTag(): String? {
            // Null before initialization, same as the other callback-backed accessors.
            val initCallBack = NetRequestManager.getInstance().getInitCallback()
            return initCallBack?.getEnvTag()
        }

        /** Base URL of requests that set none; null before init. */
        @JvmStatic
        fun getDefaultBaseUrl(): String? = NetRequestManager.getInstance().getInitCallback()?.getDefaultBaseUrl()

        /**
         * Get all hosts(or domains).
         *
         * @return -- domains list
         */
        @JvmStatic
        fun getHosts(): MutableList<String>? {
            // Returns null, not an empty list, when no init callback exists; an empty list comes
            // only from the callback itself.
            val initCallBack = NetRequestManager.getInstance().getInitCallback()
            return initCallBack?.getHosts()
        }
    }
}
