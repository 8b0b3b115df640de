package fh

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity

/** Values the upgrade check takes from the app: business, user, place, version, server host and notification texts. */
interface UpgradeConfig {
    fun getBusinessId(): Int
    fun getCityId(): String?
    fun getContext(): Context
    fun getLanguage(): String?
    fun getLatitude(): Double
    fun getLongitude(): Double
    fun getPhone(): String?
    fun getTicket(): String?
    fun getUserId(): String?
    fun getFragmentActivity(): FragmentActivity?
    fun getTopActivity(): Activity?
    fun getVersionCode(): Int
    fun getVersionName(): String?
    fun getNotifyTitle(): String
    fun getApiHost(): String
    fun getExtraConfig(): ExtraConfig?
    fun getNotifyTicker(): String
    fun getNotifyText(): String
    fun isDebuggable(): Boolean
}
