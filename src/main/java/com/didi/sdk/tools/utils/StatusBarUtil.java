package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StatusBarUtil {
    public static int statusBarHeight = 0;

    /**
     * Gives the status bar a solid color; darkMode is passed to applyDarkMode, so true asks for
     * light icons.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkMode) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; it must be set or
        // setStatusBarColor has no effect.
        window.addFlags(Integer.MIN_VALUE);
        // 67108864 is FLAG_TRANSLUCENT_STATUS; while it is set the system draws its own scrim and
        // ignores the color below.
        window.clearFlags(67108864);
        window.setStatusBarColor(color);
        applyDarkMode(window, darkMode);
    }

    /**
     * 设置状态栏透明,文字黑色
     */
    public static void setTransparentStatusBar(Activity activity) {
        setTransparentStatusBarInternal(activity, false);
    }

    /**
     * 设置状态栏透明,darkMode 为 true 时文字白色,否则文字黑色
     */
    public static void setTransparentStatusBar(Activity activity, boolean darkMode) {
        setTransparentStatusBarInternal(activity, darkMode);
    }

    /**
     * Same as the Activity overload but takes the window directly; a null window is ignored.
     */
    public static void setStatusBarColor(Window window, int color, boolean darkMode) {
        if (window == null) {
            return;
        }
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(color);

        applyDarkMode(window, darkMode);
    }

    public static void setTransparentStatusBarInternal(Activity act, boolean darkMode) {
        Window window = act.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw under the transparent bar; existing visibility bits
        // are OR-ed in so other flags are kept.
        int flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int vis = window.getDecorView().getSystemUiVisibility();
        flag |= vis;
        window.getDecorView().setSystemUiVisibility(flag);
        // Color is set after the flags, since the flags decide whether the window paints the bar
        // at all.
        window.setStatusBarColor(Color.TRANSPARENT);

        applyDarkMode(window, darkMode);
    }

    /**
     * 按 MIUI、Flyme 和其他系统分别设置状态栏图标颜色
     *
     * @param darkMode true 时状态栏图标为浅色,false 时为深色
     */
    public static void applyDarkMode(Window window, boolean darkMode) {
        if (window == null) {
            return;
        }
        // On MIUI both the vendor extra flag and the standard LIGHT_STATUS_BAR flag are set, so
        // icons follow either mechanism; the vendor call takes the inverted value because it
        // expects "dark icons".
        if (RomUtil.SYS_MIUI.equals(RomUtil.getRomType())) {
            setMiuiDarkMode(window, !darkMode);
            setLightStatusBarFlag(window, darkMode);
        } else if (RomUtil.SYS_FLYME.equals(RomUtil.getRomType())) {
            // Flyme only gets the vendor flag; the standard flag is not touched on that path.
            setFlymeDarkMode(window, !darkMode);
        } else {
            setLightStatusBarFlag(window, darkMode);
        }
    }

    public static void applyDarkModeIfSupported(Activity activity, boolean darkMode) {
        // Excluded activities keep their current icon color.
        if (StatusBarSkipChecker.shouldSkip(activity)) {
            return;
        }
        applyDarkMode(activity.getWindow(), darkMode);
    }

    /**
     * 隐藏导航栏并进入沉浸模式,被排除的 Activity 不做处理
     */
    public static void setLightStatusBar(Activity activity) {
        if (StatusBarSkipChecker.shouldSkip(activity)) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        // Bits are OR-ed into the current visibility, so nothing set earlier is cleared.
        vis |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * 设置状态栏透明,文字白色
     */
    public static void setDarkStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    /**
     * 通过系统 UI 标志设置状态栏图标颜色
     *
     * @param lightMode true 时清除 LIGHT_STATUS_BAR,图标为浅色;false 时图标为深色
     */
    public static void setLightStatusBarFlag(Window window, boolean lightMode) {
        View decor = window.getDecorView();
        int oldVisibility = decor.getSystemUiVisibility();
        int newVisibility;
        if (lightMode) {
            // LAYOUT_FULLSCREEN is kept in both branches; only LIGHT_STATUS_BAR differs, and it
            // decides the icon color.
            newVisibility = oldVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            newVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newVisibility = oldVisibility | (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        decor.setSystemUiVisibility(newVisibility);
    }

    /**
     * Sets or clears a vendor window flag read by reflection; returns false when the fields do not
     * exist, e.g. on non-Flyme builds.
     */
    public static boolean setFlymeDarkMode(Window window, boolean darkIcon) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int anInt = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkIcon) {
                value |= anInt;
            } else {
                value &= ~anInt;
            }
            meizuFlags.setInt(lp, value);
            // Changes to the LayoutParams copy take effect only after it is set back on the
            // window.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The second argument of setExtraFlags is the mask, so passing 0 as value clears only the
     * dark-mode bit.
     */
    public static boolean setMiuiDarkMode(Window window, boolean darkMode) {
        try {
            Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(null);

            Class clazz2 = window.getClass();
            Method extraFlagField = clazz2.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkMode ? darkModeFlag : 0, darkModeFlag);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setStatusBarPlaceholder(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Throws if the view has no layout params yet; requestLayout is not called, so the new
        // height applies on the next layout pass.
        lp.height = getStatusBarHeight(view.getContext().getApplicationContext());
        view.setVisibility(View.VISIBLE);
    }

    public static int getStatusBarHeight(Context context) {
        // Cached after the first successful lookup; stays 0 and is retried when the resource is
        // not found.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Detects the vendor ROM from system properties; MIUI is checked first, then Flyme, then EMUI.
     */
    public static class RomUtil {
        public static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
        public static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
        public static final String MIUI_INTERNAL_STORAGE_PROP = "ro.miui.internal.storage";
        public static final String EMUI_API_LEVEL_PROP = "ro.build.hw_emui_api_level";
        public static final String EMUI_VERSION_PROP = "ro.build.version.emui";
        public static final String HW_SYSTEM_VERSION_PROP = "ro.config.hw_systemversion";

        public static final String UNKNOWN = "unknown";

        public static final String SYS_DEFAULT = "sys_default";
        public static final String SYS_MIUI = "sys_miui";
        public static final String SYS_FLYME = "sys_flyme";
        public static final String SYS_EMUI = "sys_emui";

        public static String cachedRomType = "";

        public static String getRomType() {
            // Result is cached in a static field for the life of the process; the empty string
            // means not yet computed.
            if (!TextUtils.isEmpty(cachedRomType)) {
                return cachedRomType;
            }
            String result;
            if (!UNKNOWN.equals(getSystemProperty(MIUI_VERSION_CODE_PROP, UNKNOWN)) ||
                    !UNKNOWN.equals(getSystemProperty(MIUI_VERSION_NAME_PROP, UNKNOWN)) ||
                    !UNKNOWN.equals(getSystemProperty(MIUI_INTERNAL_STORAGE_PROP, UNKNOWN))) {
                result = SYS_MIUI;
            } else {
                String systemVersion = getSystemProperty("ro.build.display.id", UNKNOWN);
                // Flyme is recognized by its display id, not by a dedicated property.
                if (systemVersion.toLowerCase().contains("flyme")) {
                    result = SYS_FLYME;
                } else if (!UNKNOWN.equals(getSystemProperty(EMUI_API_LEVEL_PROP, UNKNOWN)) ||
                        !UNKNOWN.equals(getSystemProperty(EMUI_VERSION_PROP, UNKNOWN)) ||
                        !UNKNOWN.equals(getSystemProperty(HW_SYSTEM_VERSION_PROP, UNKNOWN))) {
                    result = SYS_EMUI;
                } else {
                    result = SYS_DEFAULT;
                }
            }
            cachedRomType = result;
            return result;
        }

        /**
         * Reads a hidden system property by reflection; any failure returns defaultValue.
         */
        public static String getSystemProperty(String propName,
                                               String defaultValue) {
            String prop = defaultValue;
            try {
                Class<?> spClz = Class.forName("android.os.SystemProperties");
                Method method = spClz.getMethod("get", String.class, String.class);
                prop = (String) method.invoke(spClz, propName, defaultValue);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return prop;
        }
    }
}
