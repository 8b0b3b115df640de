package com.sdk.address.util;

import android.text.TextUtils;

import collection.CollectionUtil;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds and sends analytics events through Omega.trackEvent; every method creates a fresh HashMap
 * per call, so no state is shared between events. Methods that take a PoiSelectParam send nothing
 * at all when it is null, because entrance_page_id and caller_id are read from it unconditionally.
 */
public class ZalteRenAddressTrack {
    public static final String TAG = "ZalteRenAddressTrack";

    public static void trackIndvPickupFromQryInput(PoiSelectParam param, String query, String searchId) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "indvpickup");
        params.put("query", query);
        params.put("searchid", searchId);
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        Omega.trackEvent("didisix_indvpickup_fromqryinput_ck", params);
    }

    public static void trackIndvPickupFromSugList(PoiSelectParam param, int rank, int subRank, long time, String query, RpcPoi poi) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        // Poi fields are added only when the poi and its base_info exist; otherwise the event
        // still fires, just without display_name, poi_id, coordinates and searchid, rather than
        // throwing.
        if (poi != null && poi.hasBaseInfo()) {
            params.put("display_name", poi.base_info.displayname);
            params.put("display_address", poi.base_info.address);
            params.put("poi_id", poi.base_info.poi_id);
            params.put("poi_lat", poi.base_info.lat);
            params.put("poi_lng", poi.base_info.lng);
            // searchid here comes from the selected poi, not from a caller argument, so a sug
            // click with no poi carries no searchid key at all.
            params.put("searchid", poi.searchId);
        }
        // A null or empty query is normalised to "", so the query key is always present in this
        // event, unlike trackIndvPickupFromQryInput which passes query through as given.
        params.put("query", TextUtils.isEmpty(query) ? "" : query);
        params.put("rank", rank);
        params.put("rank_sub", subRank);
        params.put("srctag", "autocomplete");
        params.put("choose_time", time);
        // Second guard on the same condition because tag and extend fields are added after the
        // rank and time keys; merging the blocks would only change insertion order, which a
        // HashMap does not keep anyway.
        if (poi != null && poi.hasBaseInfo()) {
            // Only the first tag is reported; an empty or null tag list leaves tag_name out
            // instead of indexing into it.
            if (!CollectionUtil.isEmpty(poi.base_info.poi_tag)) {
                params.put("tag_name", poi.base_info.poi_tag.get(0).name);
            }   
            RpcPoiExtendInfo extendInfo = poi.extend_info;
            if (extendInfo != null) {
                // is_dropoff_confirm is sent only when extend_info exists, so a missing key means
                // "unknown", not false.
                params.put("is_dropoff_confirm", extendInfo.enableEnterConfirmDropOffPage);
            }
        }
        // page_id is set after all poi fields, so it is always "indvpickup" regardless of what was
        // put earlier.
        params.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_indvpickup_fromsuglst_ck", params);
    }

    public static void trackIndvPickupFromClear(PoiSelectParam param, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        params.put("page_id", "indvpickup");
        params.put("query", TextUtils.isEmpty(query) ? "" : query);
        Omega.trackEvent("didisix_indvpickup_fromclear_ck", params);
    }

    public static void trackIndvPickupFromCancel(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "indvpickup");
        params.put("caller_id", param.callerId);
        params.put("entrance_page_id", param.entrancePageId);
        Omega.trackEvent("didisix_indvpickup_fromcancel_ck", params);
    }

    public static void trackIndvPickupBack(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "indvpickup");
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        Omega.trackEvent("map_indvpickup_back_ck", params);
    }

    /**
     * Same shape as the sug-list event but with srctag "ud_recent", no query and no sub-rank.
     */
    public static void trackIndvPickupFromRecomList(PoiSelectParam param, int rank, long time, RpcPoi poi) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        if (poi != null && poi.hasBaseInfo()) {
            params.put("display_name", poi.base_info.displayname);
            params.put("display_address", poi.base_info.address);
            params.put("poi_id", poi.base_info.poi_id);
            params.put("poi_lat", poi.base_info.lat);
            params.put("poi_lng", poi.base_info.lng);
            params.put("searchid", poi.searchId);
        }
        params.put("rank", rank);
        params.put("choose_time", time);
        params.put("srctag", "ud_recent");
        params.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_indvpickup_fromrecomlst_ck", params);
    }

    public static void trackIndvPickupFromQryCity(PoiSelectParam param, String cityName) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "indvpickup");
        // The city name is sent under the query key, matching how a typed query is reported.
        params.put("query", cityName);
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        Omega.trackEvent("didisix_indvpickup_fromqrycity_ck", params);
    }

    public static void trackIndvPickupFromListCity(PoiSelectParam param,String cityId, String cityName) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "indvpickup");
        // The city id is reported under display_name and the city name under query; keys are kept
        // as the event schema expects them.
        params.put("display_name", cityId);
        params.put("query", cityName);
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        Omega.trackEvent("didisix_indvpickup_fromlistcity_ck", params);
    }

    /**
     * display_name is the fixed label "home", not a value from address; address fields are added
     * only when address is non-null.
     */
    public static void trackDestConfirmToHomeAddr(PoiSelectParam param, RpcCommonPoi address) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        params.put("display_name", "home");
        if (address != null) {
            params.put("display_address", address.address);
            params.put("poi_id", address.poi_id);
            // Coordinates come from longitude/latitude on RpcCommonPoi, unlike RpcPoi events which
            // use base_info lat/lng.
            params.put("poi_lng", address.longitude);
            params.put("poi_lat", address.latitude);
        }
        params.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_destconfirm_tohmaddr_ck", params);
    }

    /**
     * Same as the home variant with the fixed label "company" and its own event name.
     */
    public static void trackDestConfirmCompany(PoiSelectParam param, RpcCommonPoi address) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        params.put("display_name", "company");
        if (address != null) {
            params.put("display_address", address.address);
            params.put("poi_id", address.poi_id);
            params.put("poi_lng", address.longitude);
            params.put("poi_lat", address.latitude);
        }
        params.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_destconfirm_towkaddr_ck", params);
    }

    /**
     * The poi argument is not read; only isMap decides page_type ("map" when true, otherwise
     * "list").
     */
    public static void trackPickupConfirmInput(boolean isMap, PoiSelectParam param, RpcPoi poi) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "pickupconfirm");
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        params.put("page_type", isMap ? "map" : "list");
        Omega.trackEvent("didisix_pickupconfirm_input_ck", params);
    }

    public static void trackPickupConfirmClear(PoiSelectParam param, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "pickupconfirm");
        params.put("query", TextUtils.isEmpty(query) ? "" : query);
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        Omega.trackEvent("didisix_pickupconfirm_fromclear_ck", params);
    }

    public static void trackPickupConfirmFromCancel(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "pickupconfirm");
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        Omega.trackEvent("didisix_pickupconfirm_fromcancel_ck", params);
    }

    /**
     * Sent with an empty map and no param, so this event never carries page or caller ids.
     */
    public static void trackKfBubbleResetPop() {
        Map<String, Object> params = new HashMap<>();
        Omega.trackEvent("kf_bubble_confirm_reset_pop_sw", params);
    }

    /**
     * Also sent with an empty parameter map.
     */
    public static void trackResetTipCancelClick() {
        Map<String, Object> params = new HashMap<>();
        Omega.trackEvent("map_resetbuttontip_cancle_click_ck", params);
    }

    public static void trackKfBubbleConfirmReset(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "pickupconfirm");
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        Omega.trackEvent("kf_bubble_confirm_reset_ck", params);
    }

    /**
     * Carries only entrance and caller ids, with no page_id.
     */
    public static void trackPickupConfirmSwitch(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        Omega.trackEvent("didisix_pickupconfirm_sw", params);
    }

    /**
     * Pickup and destination coordinates are added independently; either pair may be missing while
     * the other is present.
     */
    public static void trackPickupConfirmQuit(PoiSelectParam param, RpcPoi pickup, RpcPoi destination) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        if (pickup != null && pickup.hasBaseInfo()) {
            params.put("from_lat", pickup.base_info.lat);
            params.put("from_lng", pickup.base_info.lng);
        }
        if (destination != null && destination.hasBaseInfo()) {
            params.put("to_lat", destination.base_info.lat);
            params.put("to_lng", destination.base_info.lng);
        }
        Omega.trackEvent("didisix_pickupconfirm_quit", params);
    }

    public static void trackPickupConfirmSwitchCity(boolean isMap, PoiSelectParam param, RpcCity city) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // city_id and city_name are omitted together when city is null.
        if (city != null) {
            params.put("city_id", city.cityId);
            params.put("city_name", city.name);
        }
        params.put("page_id", "pickupconfirm");
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        params.put("page_type", isMap ? "map" : "list");
        Omega.trackEvent("didisix_pickupconfirm_swtcity_ck", params);
    }

    public static void trackPickupConfirmBack(boolean isMap, PoiSelectParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "pickupconfirm");
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        params.put("page_type", isMap ? "map" : "list");
        Omega.trackEvent("didisix_pickupconfirm_back_ck", params);
    }

    public static void trackIndvPickupSwitchCity(PoiSelectParam param, RpcCity city) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        if (city != null) {
            params.put("city_id", city.cityId);
            params.put("city_name", city.name);
        }
        params.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_indvpickup_fromswtcity_ck", params);
    }

    /**
     * move_reason and adsorb_type are put as given, so a null argument yields a key with a null
     * value rather than an absent key.
     */
    public static void trackPickupConfirmSubmit(PoiSelectParam param, RpcPoi pickup, RpcPoi destination, String moveReason, String adsorbType) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page_id", "pickupconfirm");
        params.put("entrance_page_id", param.entrancePageId);
        params.put("caller_id", param.callerId);
        params.put("move_reason", moveReason);
        params.put("adsorb_type", adsorbType);
        if (pickup != null && pickup.hasBaseInfo()) {
            params.put("from_addr", pickup.base_info.displayname);
            params.put("from_lat", pickup.base_info.lat);
            params.put("from_lng", pickup.base_info.lng);
            // choose_f_srctag is taken only from the pickup; the destination contributes name and
            // coordinates but no srctag.
            params.put("choose_f_srctag", pickup.base_info.srctag);
        }
        if (destination != null && destination.hasBaseInfo()) {
            params.put("to_addr", destination.base_info.displayname);
            params.put("to_lat", destination.base_info.lat);
            params.put("to_lng", destination.base_info.lng);
        }
        Omega.trackEvent("didisix_pickupconfirm_submit_ck", params);
    }
}
