package k6;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import notch.NotchHelper;

public class RomCutoutHelper {

    /**
     * Finds the notch through the vendor class by reflection. Any failure, including the class
     * being absent, reads as no notch. With addFlag set, the result is whether the flag was
     * applied rather than whether a notch exists.
     */
    public static boolean hasHuaweiCutout(Context context, Window window, final boolean addFlag) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            boolean hasNotch = (boolean) get.invoke(HwNotchSizeUtil);
            if (hasNotch) {
                log("UnderPCutoutUtils hasHuaweiHasCutout true");
                if (addFlag) {
                    boolean useFlag =  addHuaweiCutoutFlag(window);
                    log("UnderPCutoutUtils useHuaweiHasCutout :" + useFlag);
                    return useFlag;
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasXiaomiCutout(Context context, Window window, final boolean addFlag) {
        if (context == null) {
            return false;
        }
        // When the user's force_black setting is on, the notch is hidden behind black, so the
        // method reports no cutout.
        if (Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1) {
            log("UnderPCutoutUtils hasXiaomiHasCutout force_black true");
            return false;
        }
        if (RomUtils.getBooleanProperty("ro.miui.notch")) {
            log("UnderPCutoutUtils hasXiaomiHasCutout true");
            if (addFlag) {
                try {
                    Method addExtraFlags = Window.class.getMethod("addExtraFlags",
                            new Class[]{Integer.TYPE});
                    // Applies the extra flags including 1024 first, then addXiaomiExtraFlag
                    // applies 256 and the padding flag again. Only the second call decides the
                    // return value.
                    int flg = FLAG_EXTRA_1024 | FLAG_EXTRA_256 | NOTCH_PADDING_FLAG;
                    addExtraFlags.invoke(window, flg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean useFlag = addXiaomiExtraFlag(window);
                log("UnderPCutoutUtils useXiaomiHasCutout :" + useFlag);
                return useFlag;
            }
            return true;
        } else {
            return false;
        }
    }

    public static void log(String debug) {
    }

    public static boolean hasVivoCutout(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            boolean isFlyMode = (boolean) method.invoke(FtFeature, NOTCH_IN_SCREEN_VIVO);
            // Either the vendor feature or NotchHelper counts as a notch. A reflection failure
            // skips the NotchHelper check as well.
            if (isFlyMode || NotchHelper.hasNotch(context)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean hasOppoCutout(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // Only the presence of the system feature decides the result. The property is read just
        // for the log.
        boolean no_data = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if (no_data) {
            log("getOppoHasCutout heteromorphism = "
                    + RomUtils.getSystemProperty("ro.oppo.screen.heteromorphism"));
            return true;
        }
        return false;
    }

    /**
     * -1 means not checked yet, 0 means no cutout, and 1 means a cutout. Once set, the value is
     * kept for the whole process, even when it was set after a read failure.
     */
    public static int cachedCutoutState = -1;

    public static boolean hasSamsungCutout(Context context) {
        if (context == null) {
            return false;
        }
        if (cachedCutoutState == -1) {
            int resultSetting = 0;
            try {
                final Resources resources = context.getResources();
                int resId = resources.getIdentifier("config_mainBuiltInDisplayCutout",
                        "string", "android");
                String spec = resId > 0 ? resources.getString(resId) : null;
                // A non-empty cutout spec string in the framework resources counts as a cutout.
                if (null != spec && !TextUtils.isEmpty(spec)) {
                    resultSetting = 1;
                } else {
                    resultSetting = 0;
                }
            } catch (Throwable e) {
                // 读取失败时视为无刘海
            }
            cachedCutoutState = resultSetting;
        }
        return cachedCutoutState >= 1;
    }

    public static final String UNDER_PCUTOUT_KEY = "lcyUnderPCutout";

    public static final int NOTCH_IN_SCREEN_VIVO = 0x00000020;
    public static final int ROUNDED_IN_SCREEN_VIVO = 0x00000008;
    public static final int FLAG_EXTRA_1024 = 0x00000400;
    public static final int FLAG_EXTRA_256 = 0x00000100;
    public static final int FLAG_HUAWEI_NOTCH = 0x00010000;
    public static final int NOTCH_PADDING_FLAG = 0x00000200;


    /**
     * Wraps the current window attributes in the vendor LayoutParamsEx and adds the notch flag.
     * Returns false if the class or method is missing.
     */
    public static boolean addHuaweiCutoutFlag(Window window) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams attrs = window.getAttributes();
            // 华为刘海屏 API
            Class layoutParamsExCls =
                    Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor constructor = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = constructor.newInstance(attrs);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_HUAWEI_NOTCH);
        } catch (Exception e) {
            log("useHuaweiHasCutout Exception e = " + e.getMessage());
            return false;
        }
        return true;
    }

    public static boolean addXiaomiExtraFlag(Window window) {
        if (window == null) {
            return false;
        }
        try {
            Method addExtraFlags = Window.class.getMethod("addExtraFlags",
                    new Class[]{Integer.TYPE});
            int schemeSystemExtraFlags = FLAG_EXTRA_256 | NOTCH_PADDING_FLAG;
            addExtraFlags.invoke(window,
                    schemeSystemExtraFlags);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
