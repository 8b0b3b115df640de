package com.didi.sdk.foundation.push

import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.didi.sdk.business.api.AccountService
import com.didi.sdk.business.api.AppContext
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppState
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.DriverSession
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.LoginService
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ProcessContext
import java.util.Locale

/**
 * What the push center takes from the rest of the app: sign-in, city, hosts, ids and its log.
 */
object SpiDepsApi {

    private val logger: AppLogger
        get() = AppLogger.getInstance()

    @JvmStatic
    fun isLogin(): Boolean = DriverSession.getInstance().isLogin

    @JvmStatic
    fun addLoginStateListener(listener: LoginApi.LoginStateListener) =
        LoginService.getInstance().addLoginStateListener(listener)

    @JvmStatic
    fun removeLoginStateListener(listener: LoginApi.LoginStateListener) =
        LoginService.getInstance().removeLoginStateListener(listener)

    /** Signs the driver out with the given reason (text and scene). */
    @JvmStatic
    fun notifyLogout(params: Bundle) = AccountService.getInstance().logout(params)

    /** The current city id, or -1 when none is known (or no location source is registered). */
    @JvmStatic
    fun getCityId(): Int = runCatching { CityInfo.getInstance().cityId?.toIntOrNull() }.getOrNull() ?: -1

    @JvmStatic
    fun getLocationCountry(): String = Locale.getDefault().country

    /** The 8-byte sequence id the link fills in, high byte first, as BigInteger takes it. */
    @JvmStatic
    fun convertSeqId(seqId: ByteArray): ByteArray = seqId.copyOf()

    @JvmStatic
    fun isDebug(): Boolean {
        val info = AppContext.getInstance().appContext?.applicationInfo ?: return false
        return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /** Whether the push log is verbose (debug builds). */
    @JvmStatic
    fun isEnabled(): Boolean = isDebug()

    @JvmStatic
    fun isAppForeground(): Boolean = AppState.Foreground.isForeground()

    @JvmStatic
    fun isMainProcess(): Boolean {
        val context = AppContext.getInstance().appContext ?: return true
        return context.packageName == ProcessContext.findProcessName(context)
    }

    /** The app id of the registered AppInfo; "" while none is registered. */
    @JvmStatic
    val appId: String
        get() = runCatching { AppInfo.getInstance().appId }.getOrNull() ?: ""

    @JvmStatic
    val ticket: String
        get() = AccountService.getInstance().ticket ?: ""

    /** The passport host the push ticket is asked from. */
    @JvmStatic
    val host: String
        get() = HostConfig.getInstance().passportHost

    /** The message gate host that arrival receipts go to. */
    @JvmStatic
    fun hostUrl(): String = HostConfig.getInstance().msgGateHost

    @JvmStatic
    fun log(tag: String, msg: String) = logger.d(tag, msg)

    @JvmStatic
    fun logDebug(tag: String, msg: String) = logger.d(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = logger.info(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = logger.info(tag, msg)

    @JvmStatic
    fun trackLog(tag: String, msg: String) = logger.info(tag, msg)

    @JvmStatic
    fun logWarn(tag: String, msg: String) = logger.w(tag, msg)

    @JvmStatic
    fun logWarning(tag: String, msg: String) = logger.w(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = logger.w(tag, msg)

    @JvmStatic
    fun logError(tag: String, msg: String) = logger.e(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = logger.e(tag, msg)
}
