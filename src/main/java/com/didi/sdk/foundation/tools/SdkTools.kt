package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityPageProvider
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppEventApi
import com.didi.sdk.business.api.AppEventManager
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.PreferenceApi
import com.didi.sdk.business.api.PreferenceFactory

class SdkTools {

    companion object {
        /**
         * Reads the top activity from AppContextProvider, while getFragmentActivity asks
         * ActivityPageProvider for its current activity. The two are separate sources and need not
         * return the same instance.
         */
        @JvmStatic
        fun getTopActivity() : FragmentActivity? {
            return AppContextProvider.getInstance().getTopActivity()
        }

        /**
         * The dialog is only built here and may be null. The caller has to check for null and show
         * it.
         */
        @JvmStatic
        fun createDialog(
            context: Context,
            dialogInfo: DialogServiceProvider.DialogInfo
        ): DialogFragment? {
            return DialogServiceManager.getDialogService().createDialog(context, dialogInfo)
        }

        @JvmStatic
        fun getApplication(): Application {
            return AppContextProvider.getInstance().getApp()
        }

        @JvmStatic
        fun getFragmentActivity(): FragmentActivity? {
            return ActivityPageProvider.getInstance().getCurrentActivity()
        }

        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, e: Throwable? = null) {
            Logger.getLogger().error(msg)
        }

        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, e: Throwable? = null) {
            Logger.getLogger().warn(msg, e)
        }

        /**
         * The result is nullable, so callers must handle a missing preference for the given name.
         */
        @JvmStatic
        fun getPreference(name: String): PreferenceApi.Preference? {
            return PreferenceFactory.getInstance().getPreference(name)
        }

        @JvmStatic
        fun getAppName(): String {
            return AppInfoProvider.getInstance().getAppName()
        }

        @JvmStatic
        fun getAppContext(): Context {
            return AppContextProvider.getInstance().getAppContext()
        }

        /**
         * Both launcher getters return Class objects rather than instances, for use in building
         * intents.
         */
        @JvmStatic

        fun getLauncherPageClass(): Class<out Activity?> {
            return ActivityPageProvider.getInstance().getLauncherPageClz()
        }

        @JvmStatic
        fun registerListener(listener: AppEventApi.Listener) {
            AppEventManager.getInstance().addListener(listener)
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfoProvider.getInstance().isDebuggable()
        }

        @JvmStatic
        fun getInnerLauncherPageClass(): Class<out Activity?> {
            return ActivityPageProvider.getInstance().getInnerLauncherPageClz()
        }

        @JvmStatic
        fun getPackageName(): String {
            return AppInfoProvider.getInstance().getPackageName()
        }

        @JvmStatic
        fun getVersionCode(): Int {
            return AppInfoProvider.getInstance().getVersionCode()
        }
    }
}
