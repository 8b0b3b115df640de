package com.didichuxing.map.maprouter.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.map.setting.sdk.MapSettingWindowActivity;
import com.didi.map.setting.sdk.NaviAppChecker;
import com.didi.map.setting.sdk.NaviSettingStore;
import com.didi.map.setting.sdk.SettingTrace;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class MapRouterNavUtils {

    public static BroadcastReceiver selectionReceiver;
    public static boolean isPickUp;
    public static String orderId = "";
    public static String driverId = "";
    public static final double PI = 3.141592653589793;


    public interface NavCallback{
        void onDone();
    }
    // 是否显示选择导航的弹窗,默认是不显示
    public static boolean isNeedShowSelectedWindow = false;


    /*判断悬浮窗和 以及状态栏的按钮样式 对于 选择窗口和导航窗口都使用自定义的样式 */
    public static boolean isStatusBarEnabled() {
        boolean isStatusBarEnabled = false;
        try {
            IToggle toggle = Apollo.getToggle("hawaii_navi_hmi_status_bar");
            if (toggle != null && toggle.allow()) {
                if (toggle.getExperiment().getParam("show_self_design", 0) == 1) {
                    isStatusBarEnabled = true;
                }
            }
        } catch (Exception e) {
            // 灰度异常
        }
        return isStatusBarEnabled;
    }


    /*********************************************************selection receiver********************************************************************************/
    public static void registerSelectionReceiver(final FragmentActivity activity, final LatLng destLatLng, final String destination, final NavCallback dataSource, final boolean isSelectionFromPickup) {

        // Any earlier receiver is dropped, and a new one is built for this call's arguments and
        // kept in a static field.
        if (selectionReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(selectionReceiver);
            selectionReceiver = null;
        }
        if (selectionReceiver == null) {
            selectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The action comparison ignores case, and intents with a null action are
                    // skipped without unregistering, so the receiver stays live until a matching
                    // broadcast arrives.
                    if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.intent.action.SettingWindowSelectedBroadcastReceiver")) {
                        boolean isValid = intent.getBooleanExtra("isValid", false);
                        boolean isOrder = intent.getBooleanExtra("is_order", false);
                        if (isValid) {
                            // A valid selection clears the pending-window flag before navigating.
                            // Navigating can reopen the window and set the flag again.
                            isNeedShowSelectedWindow = false;
                            if (isOrder) {
                                String orderNaviType = NaviSettingStore.getInstance(activity).getOrderNaviType();
                                // The chosen order navi type goes straight to navigate, which
                                // skips the Baidu and Amap pickup checks in navigateByType. The
                                // trace that follows reads the stored type again, and a stored
                                // value of "local" is reported as status "2".
                                navigate(activity, orderNaviType, destLatLng, destination, dataSource, false,
                                        isSelectionFromPickup);
                                SettingTrace.event("driver_tripdetail_changenavi_status")
                                        .add("driver_id", driverId)
                                        .add("order_id", orderId)
                                        .add("status", NaviSettingStore.getInstance(activity).getOrderNaviType().equalsIgnoreCase("local") ? "2"
                                                : "1").send();
                            } else {
                                // A non-order selection falls back to the driver's default navi
                                // type when nothing is stored, and then goes through the pickup
                                // checks.
                                String naviType = NaviSettingStore.getInstance(activity).getNaviType();
                                if (TextUtils.isEmpty(naviType)) {
                                    naviType = NaviSettingStore.getInstance(activity).getDefaultNaviType(driverId);
                                }
                                navigateByType(activity, naviType, destLatLng, destination, dataSource, false, isSelectionFromPickup);
                            }
                        }
                        // The receiver unregisters itself after any matching broadcast, valid or
                        // not, so each selection window yields at most one navigation attempt. It
                        // has to be registered again before the next window opens.
                        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
                    }
                }
            };
        }

        // Unregistering first makes a repeat call leave exactly one registration. Because the
        // receiver is rebuilt on every call, its anonymous body holds this call's activity,
        // destination, callback and pickup flag.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(selectionReceiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(selectionReceiver,
                new IntentFilter("android.intent.action.SettingWindowSelectedBroadcastReceiver"));
    }
    /**
     * 向外暴露导航入口
     *
     * @param context activity
     * @param destlatlng 目的地latlng
     * @param destination 目的地地址
     * @param onnNaviCallback 导航回调
     * @param needCheckAutoAmap 是否需要在自动模式下判断高德地图可用状态
     */
    public static void navigateOrSelect(final FragmentActivity context, final LatLng destlatlng, final String destination,
                                        final NavCallback onnNaviCallback, final boolean needCheckAutoAmap) {
        // getToggle is dereferenced without a null check here, unlike in isStatusBarEnabled. Auto
        // mode returns early, so the stored settings below are never consulted on this path.
        if (Apollo.getToggle("carpool_auto_navi_switcher").allow() && needCheckAutoAmap) {
            // 自动导航开关打开
            if (NaviAppChecker.getThirdNaviIconWithInstalled(context).size()== 1) {
                // 仅安装了一个第三方导航
                if (onnNaviCallback != null) {
                    // With exactly one third-party navi app installed, control goes back to the
                    // caller through onDone and no app is launched here.
                    onnNaviCallback.onDone();
                }
            }
            else{
                // 否则弹出导航选择窗口
                registerSelectionReceiver(context, destlatlng, destination, onnNaviCallback, needCheckAutoAmap);
                // The flag is set after the receiver is registered and before the window starts,
                // so a broadcast from the window always finds a listener.
                isNeedShowSelectedWindow = true;
                MapSettingWindowActivity.startSelection(context, needCheckAutoAmap, isStatusBarEnabled(), false);
            }
            return;
        }

        // A stored navi type with no order type means automatic navigation (isAuto = true). An
        // order type, when present, takes priority and is launched as a click.
        if (!TextUtils.isEmpty(NaviSettingStore.getInstance(context).getNaviType())) {
            if (TextUtils.isEmpty(NaviSettingStore.getInstance(context).getOrderNaviType())) {
                // 自动导航
                navigateByType(context, NaviSettingStore.getInstance(context).getNaviType(), destlatlng, destination, onnNaviCallback,
                        true, needCheckAutoAmap);
            } else {
                // 通过上下车设置
                navigate(context, NaviSettingStore.getInstance(context).getOrderNaviType(), destlatlng, destination,
                        onnNaviCallback, false, needCheckAutoAmap);
            }
        } else {
            registerSelectionReceiver(context, destlatlng, destination, onnNaviCallback, needCheckAutoAmap);
            isNeedShowSelectedWindow = true;
            MapSettingWindowActivity.startSelection(context, needCheckAutoAmap, isStatusBarEnabled(), false);
        }
    }

    public static void navigate(final FragmentActivity context, final String naviType, final LatLng destlatlng, String destination,
                                 NavCallback dataSource, boolean isAuto, boolean isSelectionFromPickup) {
        // naviType must not be null because equalsIgnoreCase is called on it. "local" means the
        // caller's own navigation, so the callback is invoked and no external app starts.
        if (naviType.equalsIgnoreCase("local")) {
            if (dataSource != null) {
                dataSource.onDone();
            }
        } else {
            // When the app is missing or cannot be launched, the selection window reopens so the
            // user can choose again. Its pickup flag comes from isSelectionFromPickup.
            if (!launchThirdParty(context, naviType, destlatlng, destination, isAuto)) { // 高德、百度等mapsdk不可用
                registerSelectionReceiver(context, destlatlng, destination, dataSource, isSelectionFromPickup);
                isNeedShowSelectedWindow = true;
                MapSettingWindowActivity.startSelection(context, isSelectionFromPickup, isStatusBarEnabled(), false);
            }
        }
    }

    public static void navigateByType(final FragmentActivity context, final String naviType, final LatLng destLatlng, final String destination,
                                       final NavCallback onnNaviCallback, final boolean isAuto, final boolean isSelectionFromPickup) {

        // In pickup mode with Baidu or Amap stored and the matching toggle on, control goes to the
        // caller instead of the external app. With a null callback nothing happens at all.
        if (isBaiduPickUp(context)) {
            if (onnNaviCallback != null) {
                // 接驾自动切换百度
                SettingTrace.event("map_nav_pickup_navitype")
                        .add("order_id", orderId).add("driver_id", driverId).add("navitype", naviTypeOf(naviType))
                        .send();
                onnNaviCallback.onDone();
            }
        } else if (isAmapPickUp(context)) {
            if (onnNaviCallback != null) {
                //  接驾自动切换高德
                SettingTrace.event("map_nav_pickup_navitype")
                        .add("order_id", orderId).add("driver_id", driverId).add("navitype", naviTypeOf(naviType))
                        .send();
                onnNaviCallback.onDone();
            }
        } else {
            navigate(context, naviType, destLatlng, destination, onnNaviCallback, isAuto, isSelectionFromPickup);
        }
    }

    public static void showNaviSelection(FragmentActivity activity, LatLng destLatLng, String destination,
                                         NavCallback callback, int windowType) {
        registerSelectionReceiver(activity, destLatLng, destination, callback, false);
        isNeedShowSelectedWindow = true;
        MapSettingWindowActivity.startWithType(activity, windowType);
    }

    public static boolean isBaiduPickUp(Context context) {
        // This is false unless isPickUp is set and the toggle allows it. The stored navi type must
        // not be null, because equals is called on it.
        return (!(isPickUp) || !Apollo
                .getToggle("hawaii_navi_pickup_setup").allow() ?
                false : (NaviSettingStore.getInstance(context)
                .getNaviType().equals("com.baidu.BaiduMap")
                || NaviSettingStore.getInstance(context)
                .getNaviType().equals("com.baidu.navi")));
    }

    public static boolean isAmapPickUp(Context context) {
        // This follows the same rule as isBaiduPickUp, applied to the two Amap package names.
        return (!(isPickUp) || !Apollo
                .getToggle("map_navi_pickup_setup_amap").allow() ?
                false : (NaviSettingStore.getInstance(context)
                .getNaviType().equals("com.autonavi.minimap")
                || NaviSettingStore.getInstance(context)
                .getNaviType().equals("com.autonavi.xmgd.navigator")));
    }

    /**
     * Each branch launches only when its app is reported installed. An unknown type, or a missing
     * app, returns false so the caller can fall back. toLatLng is dereferenced by toString before
     * any null check.
     */
    public static boolean launchThirdParty(Context context, String naviType, LatLng toLatLng, String destination, boolean isAuto) {
        if ("com.autonavi.minimap".equalsIgnoreCase(naviType)) {
            if (NaviAppChecker.isAmapInstalled(context)) {
                SettingTrace.event("map_d_amapmap_begin_ck").add("order_id", orderId).add("open_type", isAuto ? "auto" : "click")
                        .add("destination", toLatLng.toString()).send();
                return launchAmap(context, toLatLng);
            }
        } else if ("com.baidu.BaiduMap".equalsIgnoreCase(naviType)) {
            if (NaviAppChecker.isBaiduMapInstalled(context)) {
                SettingTrace.event("map_d_baidumap_begin_ck").add("order_id", orderId).add("open_type", isAuto ? "auto" : "click")
                        .add("destination", toLatLng.toString()).send();
                return launchBaiduMap(context, toLatLng);
            }
        } else if ("com.autonavi.xmgd.navigator".equalsIgnoreCase(naviType)) {
            if (NaviAppChecker.isAmapNaviInstalled(context)) {
                SettingTrace.event("map_d_amapnavi_begin_ck").add("order_id", orderId).add("open_type", isAuto ? "auto" : "click")
                        .add("destination", toLatLng.toString()).send();
                return launchXmgdNavigator(context, toLatLng);
            }
        } else if ("com.baidu.navi".equalsIgnoreCase(naviType)) {
            if (NaviAppChecker.isInstalled(context, naviType)) {
                SettingTrace.event("map_d_baidunavi_begin_ck").add("order_id", orderId).add("open_type", isAuto ? "auto" : "click")
                        .add("destination", toLatLng.toString()).send();
                return launchBaiduPlan(context, toLatLng, destination);
            }
        }

        return false;
    }

    // 导航包名转换为埋点用的导航类型
    public static String naviTypeOf(String naviType) {
        // Switching on a null string throws NullPointerException. Unknown package names map to an
        // empty string in the trace.
        switch (naviType) {
            case "com.baidu.navi":
            case "com.baidu.BaiduMap":
                return "baidu";
            case "com.autonavi.xmgd.navigator":
            case "com.autonavi.minimap":
                return "amap";
        }

        return "";
    }


    public static boolean launchBaiduMap(Context context, final LatLng toLatLng) {
        if (toLatLng == null) {
            return false;
        }

        // The coordinates are sent as GCJ-02. For example, latitude 39.9 and longitude 116.4 give
        // location=39.9,116.4.
        String naviUri = "baidumap://map/navi?location=" + toLatLng.latitude +
                "," + toLatLng.longitude + "&coord_type=gcj02&src=com.sdu.didi.gsui";
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(naviUri));
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 无法拉起时返回失败
            return false;
        }
    }

    public static boolean launchAmap(Context context, final LatLng toLatLng) {
        try {
            // Unlike launchBaiduMap, this has no null check on toLatLng. The resulting
            // NullPointerException is caught below and returned as false.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "androidamap://navi?sourceApplication=com.sdu.didi.gsui&lat=" +
                    toLatLng.latitude + "&lon=" + toLatLng.longitude + "&dev=0&style=2"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pinning the package keeps the Amap scheme from resolving to any other app.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 无法拉起时返回失败
            return false;
        }
    }

    public static boolean launchBaiduPlan(Context context, final LatLng toLatLng,
                                           final String destination) {
        if (toLatLng == null) {
            return false;
        }
        String naviUri;
        // A null destination becomes an empty label, so the dest parameter keeps its three
        // comma-separated fields.
        String destinationNote = destination == null ? "" : destination;
        naviUri = "bdnavi://plan?coordType=gcj02&src=com.sdu.didi.gsui&dest=" +
                toLatLng.latitude + "," + toLatLng.longitude + "," +
                destinationNote + "&strategy=10";
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(naviUri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 无法拉起时返回失败
            return false;
        }
    }

    public static boolean launchXmgdNavigator(Context context, final LatLng toLatLng) {
        try {
            Intent intent = new Intent("com.autonavi.xmgd.action.NAVIGATOR");
            // This scheme takes longitude first, the reverse of the other launchers. For example,
            // 116.4,39.9.
            intent.setData(Uri.parse("NAVI:" + toLatLng.longitude +
                    "," + toLatLng.latitude));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Apps are tried in a fixed priority order: Amap, Baidu Map, Amap navigator, Baidu navi. A
     * failed launch moves on to the next installed app, and the last one's result is returned as
     * is.
     */
    public static boolean launchAnyNavi(Context context, LatLng toLatLng, String destination) {
        if (NaviAppChecker.isAmapInstalled(context)) {
            if (launchAmap(context, toLatLng)) {
                return true;
            }
        }
        if (NaviAppChecker.isBaiduMapInstalled(context)) {
            if (launchBaiduMap(context, toLatLng)) {
                return true;
            }
        }
        if (NaviAppChecker.isAmapNaviInstalled(context)) {
            if (launchXmgdNavigator(context, toLatLng)) {
                return true;
            }
        }
        if (NaviAppChecker.isInstalled(context, "com.baidu.navi")) {
            return launchBaiduPlan(context, toLatLng, destination);
        }

        return false;
    }

}
