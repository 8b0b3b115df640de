package k6;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.peltelin.driver.util.SystemServiceUtils;

import java.util.List;

import cutout.CutoutCheckCallback;
import cutout.CutoutRectCallback;

public class DisplayCutoutHelper {

    public static final String TAG = "lcyDisplayCutout";

    // rect.top 为 0 的矩形
    public static Rect cachedCutoutRect;
    /**
     * Filled once from the default display and then never refreshed, so a later rotation or resize
     * still returns the first values.
     */
    public static int screenWidth;
    public static int screenHeight;

    public static int getScreenWidth(Context context) {
        // A width already cached is returned even when the context is null.
        if (screenWidth > 0) {
            return screenWidth;
        }
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) SystemServiceUtils.getSystemService(context, Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The height is cached as a side effect. Nothing shown reads it, except after
        // getScreenWidth has run.
        screenHeight = dm.heightPixels;
        return screenWidth;
    }

    public static Rect setCachedCutoutRect(Rect rect) {
        cachedCutoutRect = rect;
        return cachedCutoutRect;
    }

    public static void log(String debug) {
        // 日志输出已关闭
    }

    public static void logDebug(String debug) {
        log(debug);
    }

    public static void checkCutout(Activity activity, boolean addFlag,
                                   CutoutCheckCallback callback) {
        if (callback == null) {
            return;
        }
        // Below Android O the callback always reports no cutout. Every brand branch receives
        // activity.getWindow(), so activity must not be null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onResult(false);
            return;
        }
        String brand = RomUtils.getBrand();
        // The brand must be a non-null string. A null value makes the switch throw.
        switch (brand) {
            case "samsung" :
                callback.onResult(RomCutoutHelper.hasSamsungCutout(activity));
                break;
            case "huawei" :
                callback.onResult(RomCutoutHelper.hasHuaweiCutout(activity,
                        activity.getWindow(), addFlag));
                break;
            case "vivo" :
                callback.onResult(RomCutoutHelper.hasVivoCutout(activity));
                break;
            case "oppo" :
                callback.onResult(RomCutoutHelper.hasOppoCutout(activity));
                break;
            case "xiaomi" :
                callback.onResult(RomCutoutHelper.hasXiaomiCutout(activity,
                        activity.getWindow(), addFlag));
                break;
            default:
                callback.onResult(false);
        }
    }

    public static void openFullScreen(Activity activity,
                                     boolean hideNavigation) {
        if (activity == null) {
            return;
        }
        openFullScreenModel(activity.getWindow(), hideNavigation);
    }

    public static void obtainCutoutRect(Activity activity, final CutoutRectCallback callback) {
        // The callback runs immediately once a rect is cached. A cached null is not reused, so an
        // earlier result of no top cutout leads to listening again.
        if (cachedCutoutRect != null) {
            callback.onResult(cachedCutoutRect);
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        View contentView = decorView.findViewById(android.R.id.content);
        final View rootView = contentView.getRootView();
        // Below Android P no listener is set, so the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This replaces any earlier insets listener on the root view. The listener fires on
            // every insets dispatch and recaches the rect each time.
            rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                    DisplayCutout displayCutout = insets.getDisplayCutout();
                    Rect cutoutRect = null;
                    if (displayCutout != null) {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        if (rects != null && rects.size() > 0) {
                            for (Rect rect : rects) {
                                logDebug(rect.toString());
                                // 屏幕上边
                                if (rect.top == 0) {
                                    cutoutRect = rect;
                                    break;
                                }
                            }
                        }
                    }
                    setCachedCutoutRect(cutoutRect);
                    callback.onResult(cutoutRect);
                    // Passes the insets on to the default handling so that setting the listener
                    // does not suppress normal inset processing.
                    return view.onApplyWindowInsets(insets);
                }
            });
        }
    }

    /**
     * 页面的canvas是否带刘海
     * @param activity activity
     * @return canvas映射到屏幕，带刘海返回true
     */
    public static boolean hasCutout(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Always passes addFlag as true, so on the Huawei and Xiaomi paths this call also changes
        // the window's flags.
        return hasCutoutByBrand(activity, activity.getWindow(), true);
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean hasCutoutByBrand(final Context activity, Window window,
                                            final boolean addFlag) {
        if (activity == null || window == null) {
            return false;
        }
        // Android O counts as supported here, although the annotation names P. Vendor checks cover
        // O and O MR1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        String brand = RomUtils.getBrand();
        switch (brand) {
            case "samsung" :
                return RomCutoutHelper.hasSamsungCutout(activity);
            case "huawei" :
                return RomCutoutHelper.hasHuaweiCutout(activity, window, addFlag);
            case "vivo" :
                return RomCutoutHelper.hasVivoCutout(activity);
            case "oppo" :
                return RomCutoutHelper.hasOppoCutout(activity);
            case "xiaomi" :
                return RomCutoutHelper.hasXiaomiCutout(activity, window, addFlag);
        }
        return false;
    }

    /*
     * 关闭全屏
     */
    public static void exitFullScreen(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            exitFullScreenModel(activity.getWindow());
        }
    }

    public static void setFullScreenFlags(final View decorView,
                                           boolean hideNavigation) {
        if (decorView == null) {
            return;
        }

        int flags = hideNavigation
                ? (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                : 0x00000000;
        flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Merges with the current flags rather than replacing them, so flags set earlier stay in
        // place.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void exitFullScreenModel(Window window) {
        int sdkVersion = Build.VERSION.SDK_INT;
        log("exitFullScreenModel Build.VERSION.SDK_INT = " + sdkVersion);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) ;
        View decorView = window.getDecorView();
        // Clears every system UI flag, including the light status bar flag set by StatusBarUtils.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            WindowLayoutHelper.setLayoutInDisplayCutoutMode(lp,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
            window.setAttributes(lp);
        }
    }

    


    @TargetApi(Build.VERSION_CODES.P)
    public static void openFullScreenModel(Window window,
                                            boolean hideNavigation) {
        int sdkVersion = Build.VERSION.SDK_INT;
        log("openFullScreenModel Build.VERSION.SDK_INT = " + sdkVersion);
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // The full screen window flag must be set before the cutout mode and UI flags. The
        // attributes only take effect when written back through setAttributes.
        window.setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // SHORT_EDGES lets content draw into the cutout area, and exitFullScreenModel sets
            // this back to DEFAULT.
            WindowLayoutHelper.setLayoutInDisplayCutoutMode(lp,
                    WindowManager.LayoutParams.
                            LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            window.setAttributes(lp);
        }
        setFullScreenFlags(decorView, hideNavigation);
    }

}
