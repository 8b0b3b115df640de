package com.sdk.address.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.util.BitmapUtil;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.util.SystemServiceUtil;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

import poicache.CachedPoiInfo;

public class PoiMapUtil {

    public static final String FIRST_PAGE_VIEW_LEVEL_KEY = "android_map_firstpage_viewlevel";
    public static final String DEFAULT_LEVEL_KEY = "default_level";
    public static final float DEFAULT_ZOOM_LEVEL = 17f;

    public static final int MAX_POI_COUNT = 30;

    public static final String EFFECTIVE_DISTANCE_KEY = "effective_distance";
    public static final String START_POINT_DISTANCE_KEY = "android_startpoint_effective_distance";

    public static final String EFFECTIVE_TIME_KEY = "effective_time";
    public static final String START_POINT_TIME_LIMIT_KEY = "android_startpoint_effective_time_limit";
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static final int EFFECTIVE_TIME_LIMIT = 5 * 60 * 1000;


    public static final int MIN_LARGE_SCREEN_HEIGHT = 1000;

    public static long lastRefreshTime = 0;

    public static int getScreenHeight(Context pContext) {
        WindowManager wm = (WindowManager) SystemServiceUtil.getSystemService(pContext, Context.WINDOW_SERVICE);
        // Returns the raw display height in pixels, as reported by the default display.
        return wm.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Context pContext) {
        WindowManager wm = (WindowManager) SystemServiceUtil.getSystemService(pContext, Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Counts as large only when height exceeds 1000 px and width exceeds 750 px. A null context
     * counts as not large.
     */
    public static boolean isLargeScreen(Context pContext) {
        if (pContext == null)
            return false;
        WindowManager wm = (WindowManager) SystemServiceUtil.getSystemService(pContext, Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //高/宽都必须超过一定值
        if (dm.heightPixels > MIN_LARGE_SCREEN_HEIGHT && dm.widthPixels > 750)
            return true;
        return false;
    }

    /**
     * Two null cities count as the same city, and one null against one non-null does not.
     * Otherwise only cityId is compared.
     */
    public static boolean isSameCity(RpcCity city1, RpcCity city2) {
        if (city1 == null || city2 == null) {
            if (city1 == null && city2 == null) {
                return true;
            }
            return false;
        }
        return city1.cityId == city2.cityId;
    }

    /**
     * Never returns null. Null or empty input yields an empty list, and null entries are skipped.
     */
    public static List<RpcPoi> toRpcPoiList(List<CachedPoiInfo> fromPois) {
        List<RpcPoi> toPois = new ArrayList<>();
        if (!CollectionUtil.isEmpty(fromPois)) {
            for (CachedPoiInfo poi : fromPois) {
                if (poi != null) {
                    toPois.add(toRpcPoi(poi));
                }
            }
        }
        return toPois;
    }

    public static RpcPoi toRpcPoi(CachedPoiInfo from) {
        RpcPoi rpcPoi = null;
        if (from != null) {
            rpcPoi = new RpcPoi();
            rpcPoi.base_info = new RpcPoiBaseInfo();
            rpcPoi.base_info.city_id = from.getCityId();
            rpcPoi.base_info.city_name = from.getCityName();
            rpcPoi.base_info.address = from.getAddress();
            rpcPoi.base_info.addressAll = from.getAddressAll();
            rpcPoi.base_info.displayname = from.getDisplayName();
            // Every converted POI is marked with this fixed source tag, so it can be told apart as
            // coming from the local cache.
            rpcPoi.base_info.srctag = "android_recsug_na_cache_default";
            rpcPoi.base_info.fullname = from.getFullName();
            rpcPoi.base_info.lat = from.getLat();
            rpcPoi.base_info.lng = from.getLng();
            rpcPoi.base_info.coordinate_type = from.getCoordinateType();
            rpcPoi.base_info.poi_id = from.getPoiId();

            rpcPoi.searchId = from.getSearchId();
        }
        return rpcPoi;
    }

    /**
     * Only entries with valid base info are kept, so the output can be shorter than the input.
     */
    public static List<CachedPoiInfo> convertRpcPoiList(List<RpcPoi> pois, long searchId, String searchKeyword, int pageIndex, String lat_lng) {
        List<CachedPoiInfo> poiList = new ArrayList<>();
        if (CollectionUtil.isEmpty(pois)) {
            return poiList;
        }
        for (RpcPoi pRpcPoi : pois) {
            if (pRpcPoi != null && pRpcPoi.isBaseInfoValid()) {
                poiList.add(toPoiInfo(pRpcPoi, searchId, searchKeyword, pageIndex, lat_lng));
            }
        }

        return poiList;

    }

    /**
     * Returns null for a null POI and for one whose base info is invalid.
     */
    public static CachedPoiInfo toPoiInfo(RpcPoi rpcPoi, long searchId, String searchKeyword, int pageIndex, String lat_lng){
        CachedPoiInfo poiInfo = null;
        if (rpcPoi != null) {
            if (!rpcPoi.isBaseInfoValid()) {
                return poiInfo;
            }
            poiInfo = new CachedPoiInfo() ;
            poiInfo.setSearchId(searchId);
            poiInfo.setCityId(rpcPoi.base_info.city_id);
            poiInfo.setCityName(rpcPoi.base_info.city_name);
            poiInfo.setAddress(rpcPoi.base_info.address);
            poiInfo.setAddressAll(rpcPoi.base_info.addressAll);
            poiInfo.setDisplayName(rpcPoi.base_info.displayname);
            poiInfo.setFullName(rpcPoi.base_info.fullname);
            poiInfo.setLat(rpcPoi.base_info.lat);
            poiInfo.setLng(rpcPoi.base_info.lng);
            poiInfo.setCoordinateType(rpcPoi.base_info.coordinate_type);
            poiInfo.setPoiId(rpcPoi.base_info.poi_id);

            poiInfo.setSearchKeyword(searchKeyword);
            poiInfo.setPageIndex(pageIndex);
            poiInfo.setLatLng(lat_lng);
        }

        return poiInfo;
    }


    /** 坐标系代码转坐标系名称*/
    public static String getCoordTypeName(int coordType){
        // Codes other than 1, 2 and 3 return this default string unchanged.
        String coordName = "gcj02";
        switch (coordType){
            case 1:
                coordName = "bd09";
                break;
            case 2:
                coordName = "gcj02";
                break;
            case 3:
                coordName = "wgs84";
                break;
        }
        return coordName;
    }

    public static String getVendorCoordType(MapVendor pBelriRel) {
        if (pBelriRel == MapVendor.GOOGLE) {
            return "wgs84";
        }

        return "gcj02";
    }

    /**坐标系折算   1为bd09  2为gcj02  3为wgs84  默认为gcj02*/
    public  static int getCoordTypeCode(String coorType) {
        // Empty or unrecognised names map to 2. For example, "wgs84" gives 3 and "abc" gives 2.
        int result = 2;

        if (TextUtils.isEmpty(coorType)) {
            return result;
        }

        switch (coorType) {
            case "bd09":
                result = 1;
                break;

            case "gcj02":
                result = 2;
                break;

            case "wgs84":
                result = 3;
                break;
        }
        return result;
    }

    /**
     * Always returns false, whatever key or default is passed.
     */
    public static boolean isFeatureEnabled(String featureKey, boolean defaultValue) {
        return false;
    }

    /**
     * Both points must be non-null. The result is the distance in metres as computed by
     * Location.distanceBetween.
     */
    public static double getDistanceMeters(LatLng latLng0, LatLng latLng1) {
        float[] results = new float[1];
        Location.distanceBetween(latLng0.latitude, latLng0.longitude,
                latLng1.latitude, latLng1.longitude,
                results);
        return results[0];
    }

    public static boolean isNewCityListPage(){
        return Apollo.getToggle("map_new_city_list_page").allow();
    }

    public static void hideSoftKeyboard(Context context, View hostView) {
        if (context == null || hostView == null)
            return;

        // 此处代码是为了隐藏输入法
        InputMethodManager imm = (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(hostView.getWindowToken(), 0); // 强制隐藏键盘
    }


    public static boolean isRecSugEmpty(RpcRecSug rpcRecSug) {
        if (rpcRecSug == null ||
                CollectionUtil.isEmpty(rpcRecSug.result) ||
                (!CollectionUtil.isEmpty(rpcRecSug.result) && !rpcRecSug.result.get(0).isBaseInfoValid())) {
            return true;
        }

        return false;
    }

    // 距上次调用不少于1秒时返回true，每次调用都会更新时间
    public static boolean shouldCallNow(){
        long currentTime = System.currentTimeMillis();
        // The timestamp is updated on every call, including throttled ones. Calls 600 ms apart
        // therefore keep returning false indefinitely.
        boolean callNow = currentTime - lastRefreshTime >= 1000;
        lastRefreshTime = currentTime;
        return callNow;
    }

    public static Bitmap scaleBitmap(Context context, Bitmap bitmap){
        if (context == null) {
            return bitmap;
        }
        // 位图按xxhdpi准备，按当前密度缩放
        float mDensity = context.getResources().getDisplayMetrics().density;
        // Density 3.0 gives scale 1 and leaves the bitmap untouched. Density 2.0 gives about
        // 0.667, so a 90 px bitmap becomes 60 px.
        float scale = mDensity / 3.0f;
        // Float.compare gives an exact equality check, so any density other than exactly 3.0
        // triggers scaling.
        if(Float.compare(scale, 1.0f) != 0){
            bitmap = BitmapUtil.scaleBitmap(bitmap,
                    bitmap.getWidth() * scale, bitmap.getHeight() * scale, ImageView.ScaleType.CENTER_CROP, true);
        }
        return bitmap;
    }

}
