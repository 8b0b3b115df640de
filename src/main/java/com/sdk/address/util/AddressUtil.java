package com.sdk.address.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltelin.driver.util.SystemServiceUtil;
import com.sdk.address.R;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class AddressUtil {


    public static long lastClickTime = 0;

    /**
     * The first click in each 1000 ms window is accepted and resets the window. Clicks rejected as
     * rapid do not move the window.
     */
    public static boolean isRapidClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            return false;
        }

        return true;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This truncates rather than rounds. For example, 28 px at density 2.75 gives 10.18, which
        // becomes 10 dp.
        return (int) (pxValue / scale);
    }

    public static boolean isLargeScreen(Context pContext) {
        if (pContext == null)
            return false;
        WindowManager wm = (WindowManager) SystemServiceUtil.getSystemService(pContext, Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //高/宽都必须超过一定值
        if (dm.heightPixels > 1000 && dm.widthPixels > 750)
            return true;
        return false;
    }

    /**
     * 强制隐藏键盘
     */
    public static void hideSoftKeyboard(Context context, View hostView) {
        if (context != null && hostView != null) {
            InputMethodManager imm = (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(hostView.getWindowToken(), 0); // 强制隐藏键盘
        }
    }

    /**
     * 强制显示键盘
     */
    public static void showSoftKeyboard(Context context, final EditText hostView) {
        if (context != null && hostView != null) {
            hostView.setCursorVisible(true);
            hostView.requestFocus();

            InputMethodManager imm = (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(hostView, 0);

        }
    }

    /**
     * The list must be non-null. Only a pair with addressType 2 and a non-null POI counts.
     */
    public static boolean hasDropoffPair(ArrayList<PoiSelectPointPair> selectList) {
        for (int i = 0; i < selectList.size(); i++) {
            PoiSelectPointPair pair = selectList.get(i);
            if (pair == null) {
                continue;
            }
            if (pair.addressType == 2
                    && pair.rpcPoi != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first pair with addressType 1 and a non-null POI, or null if there is none.
     */
    public static PoiSelectPointPair findStartPair(ArrayList<PoiSelectPointPair> selectList) {
        PoiSelectPointPair startPair = null;
        for (int i = 0; i < selectList.size(); i++) {
            PoiSelectPointPair pair = selectList.get(i);
            if (pair == null) {
                continue;
            }
            if (pair.addressType == 1
                    && pair.rpcPoi != null) {
                startPair = pair;
                break;
            }
        }
        return startPair;
    }

    public static boolean isSameCityStrict(RpcCity city1, RpcCity city2) {
        if (city1 == null || city2 == null) {
            if (city1 == null && city2 == null) {
                return true;
            }
            return false;
        }

        // Both cities must have a non-null name. The name comparison ignores case.
        return city1.cityId == city2.cityId && city1.name.equalsIgnoreCase(city2.name);
    }

    // 日志输出已关闭
    public static void logDebug(String tag, String msg) {
    }

    public static boolean isNetworkException(Throwable exception) {
        // This checks the exception's own type only; its cause is not inspected.
        if (exception == null
                || !(exception instanceof ConnectException || exception instanceof SocketTimeoutException || exception instanceof UnknownHostException)) {
            return false;
        }

        return true;
    }

    public static RpcPoiBaseInfo toPoiBaseInfo(RpcCity from, Context pContext) {
        if (from == null) {
            return null;
        }

        RpcPoiBaseInfo to = new RpcPoiBaseInfo();
        to.city_name = stripCitySuffix(pContext, from.name);
        to.city_id = from.cityId;
        to.lat = from.lat;
        to.lng = from.lng;

        return to;
    }

    public static RpcCity toRpcCity(RpcPoiBaseInfo from) {
        // A city name that is empty, or a city id of 0, yields null. The source itself must be
        // non-null.
        if (TextUtils.isEmpty(from.city_name) || from.city_id == 0) {
            return null;
        }

        RpcCity to = new RpcCity();
        to.cityId = from.city_id;
        to.name = from.city_name;
        // Narrowing the coordinates to float loses precision.
        to.lat = (float) from.lat;
        to.lng = (float) from.lng;

        return to;
    }

    public static String stripCitySuffix(Context pContext, CharSequence source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        // The last character is removed only when it equals the configured city suffix and the
        // name is longer than two characters. A two-character name therefore keeps its suffix.
        CharSequence charSequence = source.subSequence(source.length() - 1, source.length());
        // The context must be non-null whenever the source is non-empty.
        if (pContext.getResources().getString(R.string.poi_one_address_city).equals(charSequence)
                && source.length() > 2) {
            source = source.subSequence(0, source.length() - 1);
        }

        return source.toString();
    }

    public static boolean isScreenOn(Context pContext) {
        PowerManager powerManager = (PowerManager) SystemServiceUtil.getSystemService(pContext, Context.POWER_SERVICE);
        // Logging is a no-op, so this call only queries the screen state an extra time.
        logDebug("dev4711", "powerManager.isScreenOn()==" + powerManager.isScreenOn());
        return powerManager.isScreenOn();
    }

    public static boolean hasCityWithoutGroup(ArrayList<RpcCity> cities) {
        if (CollectionUtil.isEmpty(cities)) {
            return false;
        }

        for (RpcCity city : cities) {
            // Every city must be non-null. A null or empty group counts as missing.
            if (TextUtils.isEmpty(city.group)) {
                return true;
            }
        }

        return false;
    }

    public static String getConfirmEntrancePage(PoiSelectParam solmeLioParam) {
        String entrancePage = solmeLioParam.confirmEntrancePage;
        // Types 1 to 4 override the configured page. Any other value keeps confirmEntrancePage
        // unchanged.
        switch (solmeLioParam.entranceDepartureConfirmPageType) {
            case 1:
                entrancePage = "startdestination";
                break;

            case 2:
                entrancePage = "checkpage";
                break;

            case 3:
                entrancePage = "orderblock";
                break;

            case 4:
                entrancePage = "airportpage";
                break;

            default:
                break;
        }
        return entrancePage;
    }

    public static String wayPointsToString(ArrayList<WayPointDataPair> wayPairs) {
        String result = "";
        if (wayPairs != null && !wayPairs.isEmpty()) {
            for (WayPointDataPair wayPointDataPair : wayPairs) {
                if (wayPointDataPair != null) {
                    // Each non-null pair is wrapped in dashes. Null or empty input returns an
                    // empty string.
                    result = result + "--------" + wayPointDataPair.toString() + "--------";
                }
            }
        }

        return result;
    }

}
