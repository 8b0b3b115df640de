package ct;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;

import logging.DepartureLogger;
import logging.StoreLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import apputil.PackageUtil;

public class MapPoiUtils {
    public static boolean DEBUG = false;

    /**
     * Two POIs count as the same only when both coordinates and display names match. An empty or
     * null list, or a null poi, gives false.
     */
    public static boolean containsSamePoi(List<RpcPoi> list, RpcPoi rpcPoi) {
        if (collection.CollectionUtil.isEmpty(list) || rpcPoi == null) {
            return false;
        }
        for (RpcPoi rpcPoi2 : list) {
            if (isSameLocation(rpcPoi2, rpcPoi) && isSameDisplayName(rpcPoi2, rpcPoi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null view. Otherwise the view is sized to its own content and its drawing
     * cache is returned.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        // Enable the cache before building it, so buildDrawingCache has something to fill.
        view.setDrawingCacheEnabled(true);
        view.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        // Mode 0 is UNSPECIFIED, so the view measures to its natural wrap-content size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Layout must follow measure so the cache gets a non-zero size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static float getCurrentAdsorbRate() {
        return MapLevelConfig.getAdsorbRate(com.didi.sdk.map.mappoiselect.SolmeLioStore.getInstance().getDragTimes());
    }

    /**
     * The result depends only on isVisitMode and hasAddedDepartureMarker: true only when the
     * first is true and the second is false. The permission check feeds the log line alone.
     */
    public static boolean shouldAllowDepartureMarker(@NonNull Context context, boolean isVisitMode, boolean hasAddedDepartureMarker) {
        DepartureLogger.log("departure", "isAllowDisplayInVisitorMode isVisitMode = " + isVisitMode + " ，isHasLocationPermission=" + hasCoarseLocationPermission(context) + "， isHasAddDepartureMarker= )" + hasAddedDepartureMarker);
        return isVisitMode && !hasAddedDepartureMarker;
    }

    public static void logDebug(String tag, String msg) {
        if (DEBUG) {
            // the message is built but not written anywhere
            new StringBuilder().append("---debug---").append(msg);
        }
    }

    /**
     * Empty names never match, even when both are empty.
     */
    public static boolean isSameDisplayName(RpcPoi rpcPoi, RpcPoi rpcPoi2) {
        return rpcPoi != null && rpcPoi.base_info != null && rpcPoi2 != null && rpcPoi2.base_info != null && !TextUtils.isEmpty(rpcPoi.base_info.displayname) && !TextUtils.isEmpty(rpcPoi2.base_info.displayname) && rpcPoi.base_info.displayname.equals(rpcPoi2.base_info.displayname);
    }

    public static LatLng toLatLng(location.LocationData poi) {
        if (poi == null) {
            return null;
        }
        return new LatLng(poi.latitude, poi.longtitude, poi.altitude);
    }

    public static float getDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * Folds several ops into three canonical sources; for example "change_city" gives "drag_map".
     * Unknown ops keep the given source. A null op throws NullPointerException in the string
     * switch.
     */
    public static String normalizeSource(String source, String op) {
        switch (op) {
            case "sug_poi":
            case "rec_poi":
                return "rec_poi";
            case "change_city":
            case "drag_map":
            case "tab_to_firstpage":
            case "bubble_to_firstpage":
                return "drag_map";
            case "back_to_loc":
            case "follow_location":
                return "follow_location";
            default:
                return source;
        }
    }

    /**
     * Coordinates are compared with exact double equality, not a tolerance.
     */
    public static boolean isSameLocation(RpcPoi poi1, RpcPoi poi2) {
        return poi1 != null && poi2 != null && poi1.base_info.lat == poi2.base_info.lat && poi1.base_info.lng == poi2.base_info.lng;
    }

    public static boolean containsSameLocation(List<RpcPoi> list, RpcPoi poi) {
        if (collection.CollectionUtil.isEmpty(list) || poi == null) {
            return false;
        }
        for (RpcPoi rpcPoi : list) {
            if (isSameLocation(rpcPoi, poi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The "default" op updates only when there is neither a reverse-geocoded POI nor a current
     * suggestion. The listed map-moving ops always update.
     */
    public static boolean shouldUpdateRgeoPoi(String op, RpcPoi rgeoPoi, RpcPoi curSug) {
        StoreLogger.log("departurestore", "updateRgeoPoi op:" + op);
        if (rgeoPoi == null && curSug == null && TextUtils.equals(op, "default")) {
            return true;
        }
        return TextUtils.equals(op, "follow_location") || TextUtils.equals(op, "back_to_loc") || TextUtils.equals(op, "drag_map") || TextUtils.equals(op, "change_city") || TextUtils.equals(op, "bubble_to_firstpage") || TextUtils.equals(op, "tab_to_firstpage");
    }

    public static boolean containsSameMapPoi(List<departure.DeparturePoint> list, RpcPoi rgeoPoi) {
        if (collection.CollectionUtil.isEmpty(list) || rgeoPoi == null) {
            return false;
        }
        // Null entries in the list are skipped.
        for (departure.DeparturePoint poi : list) {
            if (poi != null && isSameLocation(poi.getPoi(), rgeoPoi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInCurrentCity() {
        return com.didi.sdk.business.api.CityInfo.getInstance().getCityId().equals(com.didi.sdk.map.mappoiselect.SolmeLioStore.getInstance().getCityId());
    }

    /**
     * A null context gives "". Packages other than the two listed map to "1".
     */
    public static String getAppChannelCode(Context ctx) {
        if (ctx == null) {
            return "";
        }
        String packageName = PackageUtil.getPackageName(ctx.getApplicationContext());
        // channel code by host app package
        if (packageName.equals("com.sdu.didi.gsui")) {
            return "2";
        }
        return packageName.equals("com.didi.es.psngr") ? "3" : "1";
    }

    /**
     * The mac field is written under the key "bssid". If a put fails, the keys already written are
     * kept.
     */
    public static String wifiInfoToJson(LocDataDef.LocWifiInfo info) {
        JSONObject object = new JSONObject();
        try {
            object.put("bssid", info.mac);
            object.put("ssid", info.ssid);
            object.put("level", info.level);
            object.put("time_diff", info.time_diff);
        } catch (JSONException e) {
        }
        return object.toString();
    }

    /**
     * Returns the first connected entry, or "" when none is connected.
     */
    public static String getConnectedWifiJson() {
        String connectWifiJson = "";
        for (LocDataDef.LocWifiInfo info : DIDILocBusinessHelper.getInstance().getWifiInfoList()) {
            if (info != null && info.connect) {
                return wifiInfoToJson(info);
            }
        }
        return connectWifiJson;
    }

    public static boolean hasCoarseLocationPermission(@NonNull Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }
}
