package w80;

import android.app.Application;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * APP 相关
 */
public final class AppHelper {

    /**
     * 是否开发版本
     */
    public static boolean isDebuggable() {
        // Reads the flag from the application context of the driver application.
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }

    /**
     * 获取全局 Application
     */
    public static Application getApplication() {
        return HHDriverApplication.getInstance();
    }
}
