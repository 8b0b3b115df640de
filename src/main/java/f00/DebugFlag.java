package f00;

import android.text.TextUtils;

import java.lang.reflect.Field;

import app.AppContext;
import appinfo.PackageUtils;

public class DebugFlag {

    /**
     * Null until the first isDebug call, which caches the result.
     */
    public static Boolean debug;

    public static String packageName;

    /**
     * set application package name.
     */
    public static void setPackageName(String packageName){
        DebugFlag.packageName = packageName;
    }
    /**
     * check if debug mode.
     */
    public static boolean isDebug(){

        if (debug == null){
            try {
                // Reads the DEBUG field of the app's BuildConfig through reflection; an explicitly
                // set packageName wins over the context's package.
                Class<?> clazz = Class.forName((TextUtils.isEmpty(packageName)
                        ? PackageUtils.getPackageNameFor(AppContext.getContext())
                        : packageName) + ".BuildConfig");
                Field field = clazz.getField("DEBUG");
                field.setAccessible(true);
                debug = field.getBoolean(null);
            } catch (Throwable e) {
                // Any lookup failure, such as a missing class or field, caches false for good.
                debug = Boolean.FALSE;
            }
        }
        return debug;
    }
}
