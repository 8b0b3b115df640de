/*
 * Keeps feedback settings in static fields: an app code, an enabled flag and a language getter.
 * Setting the language getter also passes it to LanguageHolder and rebuilds the floating view's
 * menu.
 */
package dz;

import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FloatingViewState;
import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;

import ez.LanguageHolder;

public class FeedbackController {
    public static String appCode = "liaoyuan";
    /**
     * Starts false, and only setEnabled changes it.
     */
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getAppCode() {
        return appCode;
    }

    /**
     * Set app code.
     *
     * @param aAppCode app code
     */
    public static void setAppCode(String aAppCode) {
        appCode = aAppCode;
    }

    /**
     * Set language getter.
     *
     * @param iGetLanguage used to Set language getter.
     */
    public static void setLanguageGetter(LanguageHolder.LanguageGetter iGetLanguage) {
        // The getter is stored before the teardown below, so the menu reloaded at the end reads
        // the new getter's language.
        LanguageHolder.iGetLanguage = iGetLanguage;
        // clear singleton to refresh menu item
        FloatingViewApi.uninit();
        // Dynamic items are cleared as well, so only the reloaded menu remains.
        FloatingViewState.getInstance().clearDynamicMenuItem();
        FeedbackActivator.loadDynamicMenu(SwarmUtil.getApplication());
    }

    /**
     * Set enable.
     *
     * @param aEnabled enabled
     */
    public static void setEnabled(boolean aEnabled) {
        enabled = aEnabled;
    }
}
