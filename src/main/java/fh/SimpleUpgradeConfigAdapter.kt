package fh

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.LocaleInfo
import com.didi.sdk.business.api.UserInfoManager
import com.didi.sdk.business.api.VersionInfo
import com.didi.sdk.business.upgrade.api.R

open class SimpleUpgradeConfigAdapter : UpgradeConfig {
    override fun getBusinessId(): Int {
        // Any Throwable from reading or parsing the business id yields 0, so a non-numeric id
        // never propagates out of this getter.
        try {
            val bizId = UserInfoManager.getInstance().businessId
            // A null id also maps to 0, the same value used for a parse failure.
            return bizId?.toInt() ?: 0
        } catch (e: Throwable) {
            return 0
        }
    }

    override fun getCityId(): String? {
        return CityInfo.getInstance().cityId
    }

    // Prefers the current activity and falls back to the application context.
    override fun getContext(): Context {
        // Throws NullPointerException only when there is neither a current activity nor an
        // application context.
        return (AppInfo.getInstance().currentActivity ?: AppInfo.getInstance().appContext)!!
    }

    override fun getLanguage(): String? {
        return LocaleInfo.getInstance().language
    }

    override fun getLatitude(): Double {
        val location = CityInfo.getInstance().location
        // With no known location, 0.0 is reported for both coordinates rather than null.
        return location?.latitude ?: 0.0
    }

    override fun getLongitude(): Double {
        val location = CityInfo.getInstance().location
        return location?.longitude ?: 0.0
    }

    override fun getPhone(): String? {
        return UserInfoManager.getInstance().phone
    }

    override fun getTicket(): String? {
        return UserInfoManager.getInstance().ticket
    }

    override fun getUserId(): String? {
        return UserInfoManager.getInstance().userId
    }

    override fun getFragmentActivity(): FragmentActivity? {
        return ActivityTracker.getInstance().fragmentActivity
    }

    override fun getTopActivity(): Activity? {
        return AppInfo.getInstance().currentActivity
    }

    override fun getVersionCode(): Int {
        return VersionInfo.getInstance().versionCode
    }

    override fun getVersionName(): String? {
        return VersionInfo.getInstance().versionName
    }

    override fun getNotifyTitle(): String {
        // The title string is a format pattern; the display version fills its placeholder.
        val title = getContext().resources.getString(R.string.hh_upgrade_notify_title)
        return String.format(title, VersionInfo.getInstance().displayVersion)
    }

    override fun getApiHost(): String {
        return API_HOST
    }

    /**
     * Returning null means no extra configuration is supplied; subclasses may override.
     */
    override fun getExtraConfig(): ExtraConfig? {
        return null
    }

    override fun getNotifyTicker(): String {
        // Resources come from getContext(), so strings resolve against the current activity when
        // one exists.
        val r = getContext().resources
        return r.getString(R.string.hh_upgrade_notify_ticker)
    }

    override fun getNotifyText(): String {
        val r = getContext().resources
        return r.getString(R.string.hh_upgrade_notify_text)
    }

    override fun isDebuggable(): Boolean {
        return VersionInfo.getInstance().isDebuggable
    }

    companion object {
        const val API_HOST = "https://apm.example"
    }
}
