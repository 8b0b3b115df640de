package v4;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;

import java.util.HashMap;
import java.util.Map;

import u4.NavParam;
import w4.LocationUtils;

public class VioLinkTracker {

    public static void trackEvent(String eventId, Map<String, Object> paramMap) {
        Omega.trackEvent(eventId, paramMap);
    }

    /**
     * Unknown scenes map to -1. A null scene throws NullPointerException, because switching on a
     * String calls hashCode.
     */
    public static int getSceneCode(String mCurScene) {
        switch (mCurScene) {
            case "main_page":
                return 1;//"首页";
            case "wait_rsp_page":
                return 2;
            case "passenger_share_track_page":
                return 3;
            case "departure_confirm_page":
                return 4;//"确认上车点";
        }
        return -1;
    }

    /**
     * 上报 map_vio_link_sw 事件
     */
    public static void trackVioLinkSw(String mCurScene, String mSearchId, NavParam navParam, String lineType) {
        Map<String, Object> params = new HashMap<>();
        params.put("search_id", mSearchId);
        params.put("line_type", lineType);
        params.put("sence", getSceneCode(mCurScene));
        if (navParam != null) {
            params.put("order_id", navParam.orderId);
            ParkLineParam parkLineParam = navParam.parkLineParam;
            if (parkLineParam != null) {
                RpcPoiBaseInfo address = parkLineParam.address;
                if (address != null) {
                    params.put("poi_id", address.poi_id);
                }
            }

            Context context = navParam.mContext;
            if (context != null) {

                LatLng latLng = LocationUtils.getLastLocation(context);
                if (latLng != null) {
                    params.put("user_lat", latLng.latitude);
                    params.put("user_lng", latLng.longitude);

                }
            }
            params.put("order_id", navParam.orderId);
        }
        VioLinkTracker.trackEvent("map_vio_link_sw", params);
    }

    /**
     * 上报 map_six_five_vio_link_sw 事件
     */
    public static void trackSixFiveVioLinkSw(String mCurScene, String mSearchId, NavParam navParam) {
        Map<String, Object> params = new HashMap<>();
        if (navParam != null) {
            ParkLineParam parkLineParam = navParam.parkLineParam;
            if (parkLineParam != null) {
                RpcPoiBaseInfo address = parkLineParam.address;
                if (address != null) {
                    params.put("poi_id", address.poi_id);
                }
            }

            Context context = navParam.mContext;
            if (context != null) {

                LatLng latLng = LocationUtils.getLastLocation(context);
                if (latLng != null) {
                    params.put("user_lat", latLng.latitude);
                    params.put("user_lng", latLng.longitude);

                }
            }
            params.put("map_kind", navParam.isV6XMin ? "1" : "2");
        }
        VioLinkTracker.trackEvent("map_six_five_vio_link_sw", params);
    }
}
