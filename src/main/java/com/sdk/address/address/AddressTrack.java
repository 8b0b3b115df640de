package com.sdk.address.address;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.startpoint.StartBottomCardInfo;

import callback.UserInfoCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds analytics parameter maps and sends them as Omega events. Most methods drop the event when
 * the AddressParam is null. Address types 1 and 2 stand for origin and destination.
 */
public class AddressTrack {

    public enum ErrorType {
        no_result,
        network_abnormal,
        service_abnormal
    }

    public static void trackReportSugSw(int buttonType) {
        Map<String, Object> sugSwMap = new HashMap<>();
        sugSwMap.put("button_type", buttonType);
        trackOmegaEvent("map_report_SUG_sw", sugSwMap);
    }

    public static void trackReportSugCk(int buttonType) {
        Map<String, Object> sugSwMap = new HashMap<>();
        sugSwMap.put("button_type", buttonType);
        trackOmegaEvent("map_report_SUG_ck", sugSwMap);
    }

    public static void trackReportType(int reportType) {
        Map<String, Object> reportTypeMap = new HashMap<>(1);
        reportTypeMap.put("report_type", reportType);
        trackOmegaEvent("choose_report_type", reportTypeMap);
    }

    public static void trackReportPoi(String poiId) {
        Map<String, Object> poiMap = new HashMap<>();
        poiMap.put("poi_id", poiId);
        trackOmegaEvent("choose_report_poi", poiMap);
    }

    public static void trackWaypointAddSw() {
        trackSimpleEvent("gp_waypoint_add_sw");
    }

    public static void trackWaypointAddCk() {
        trackSimpleEvent("gp_waypoint_add_ck");
    }

    public static void trackWaypointSubmitClick() {
        trackSimpleEvent("gp_waypoint_submit_ck");
    }

    public static void trackWaypointDeleteCk() {
        trackSimpleEvent("gp_waypoint_delete_ck");
    }

    /**
     * Every event goes through here, so this is the single place to change how events are sent.
     */
    public static void trackOmegaEvent(String eventId, Map<String, Object> params) {
        Omega.trackEvent(eventId, params);
    }

    /**
     * Sends the event with a null parameter map rather than an empty one.
     */
    public static void trackSimpleEvent(String eventId) {
        trackOmegaEvent(eventId, null);
    }

    public static void trackSugPageShow(AddressParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", param.addressType);
        params.put("page", "sug");
        trackOmegaEvent("kf_sug_pg_sw", params);
    }

    public static void trackClearQuery(AddressParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", addressTypeName(param.addressType));
        trackOmegaEvent("tone_p_x_adrs_toclearquery_ck", params);
    }

    public static void trackCityItem(AddressParam param, RpcCity rpcCity, String query, String source) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        UserInfoCallback callback = param.getUserInfoCallback;
        if (callback != null) {
            String phone = callback.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
        }
        params.put("type_od", addressTypeName(param.addressType));
        // An empty or null query marks the click as coming from the recommendation list; otherwise
        // it counts as a suggestion click.
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        if (rpcCity != null) {
            params.put("content", rpcCity.name);
            params.put("city_id", rpcCity.cityId);
        }
        // The event name depends on source, not query. With a query but no source, the event is
        // "cityreclst" while type_page is "sug".
        if (TextUtils.isEmpty(source)) {
            trackOmegaEvent("tone_p_x_adrs_cityreclst_ck", params);
        } else {
            params.put("query", source);
            trackOmegaEvent("tone_p_x_adrs_citysuglst_ck", params);
        }
        // A second, page-level event is sent for every city click, whichever list it came from.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("type", param.addressType);
        params2.put("page", "sug");
        trackOmegaEvent("kf_sug_cityItem_ck", params2);
    }

    public static void trackSwitchCity(AddressParam param, String source) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", addressTypeName(param.addressType));
        params.put("type_page", TextUtils.isEmpty(source) ? "rec" : "sug");
        trackOmegaEvent("tone_p_x_adrs_swtcity_ck", params);
    }

    public static void trackCityQryInput(AddressParam param, String query, String source) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", addressTypeName(param.addressType));
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        params.put("query", source);
        trackOmegaEvent("tone_p_x_adrs_cityqryinput_ck", params);
    }

    public static void trackDefaultCitySwitch() {
        // The query is always empty here, so type_page is always "rec".
        String query = "";
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", "first_page");
        params.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        trackOmegaEvent("tone_p_x_adrs_swtcity_ck", params);
    }

    public static void trackNoResult() {
        trackSimpleEvent("click_no_result");
    }

    public static void trackError(AddressParam param, boolean isSearch, ErrorType errorType) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type_od", addressTypeName(param.addressType));
        // Sends the enum constant name, for example "network_abnormal", so renaming a constant
        // changes the reported value.
        params.put("type_error", errorType.toString());
        trackOmegaEvent(isSearch ? "tone_p_sug_error" : "tone_p_rec_error", params);
    }

    public static void trackHaveResult() {
        trackSimpleEvent("click_have_result");
    }

    public static void trackHmAddr(AddressParam param, RpcCommonPoi poi) {
        if (param == null) {
            return;
        }
        // poiToMap dereferences poi, so a null poi throws even when the address type would send
        // nothing.
        HashMap<String, Object> params = poiToMap(poi);
        // Only origin (1) and destination (2) send an event; any other type builds the map and
        // drops it.
        if (param.addressType == 1) {
            trackOmegaEvent("tone_p_x_adrs_fromhmaddr_ck", params);
        } else if (param.addressType == 2) {
            trackOmegaEvent("tone_p_x_adrs_tohmaddr_ck", params);
        }
    }

    public static void trackWkAddr(AddressParam param, RpcCommonPoi poi) {
        if (param == null) {
            return;
        }
        HashMap<String, Object> params = poiToMap(poi);
        if (param.addressType == 1) {
            trackOmegaEvent("tone_p_x_adrs_fromwkaddr_ck", params);
        } else if (param.addressType == 2) {
            trackOmegaEvent("tone_p_x_adrs_towkaddr_ck", params);
        }
    }

    public static void trackPasDropoffConfirm(AddressParam param, boolean isBack) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        UserInfoCallback callback = param.getUserInfoCallback;
        if (callback != null) {
            // The phone is put without an empty check, unlike trackCityItem, so a null or empty
            // phone is still sent here.
            params.put("phone", callback.getPhone());
            params.put("passenger_id", param.getUserInfoCallback.getUid());
        }
        trackOmegaEvent(isBack ? "pas_dropoff_confirm_sw" : "pas_dropoff_confirm_quit", params);
    }

    public static void trackPasDestination(AddressParam param, boolean isBack) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        UserInfoCallback callback = param.getUserInfoCallback;
        if (callback != null) {
            params.put("phone", callback.getPhone());
            params.put("passenger_id", param.getUserInfoCallback.getUid());
        }
        // The query is attached only on the quit path, where isBack is false.
        if (!isBack) {
            params.put("query", param.query);
        }
        trackOmegaEvent(isBack ? "pas_destination_sw" : "pas_destination_quit", params);
    }

    public static void trackDropoffUpSide(AddressParam param, String upSideDesc) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        UserInfoCallback callback = param.getUserInfoCallback;
        if (callback != null) {
            params.put("phone", callback.getPhone());
            params.put("passenger_id", param.getUserInfoCallback.getUid());
        }
        params.put("dropoff_up_side_desc", upSideDesc);
        trackOmegaEvent("dropoff_up_side_sw", params);
    }

    public static void trackRegoFailed(AddressParam param, LatLng rego) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        UserInfoCallback callback = param.getUserInfoCallback;
        if (callback != null) {
            params.put("phone", callback.getPhone());
            params.put("passenger_id", param.getUserInfoCallback.getUid());
        }
        if (rego != null) {
            params.put("rego_lat", rego.latitude);
            // This key ends with a trailing space and is sent as written.
            params.put("rego_lng ", rego.longitude);
        }
        trackOmegaEvent("drop_off_rego_failed", params);
    }

    public static void trackRecInput(AddressParam param, RpcRecSug rpcRecSug, String searchDuration) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // rpcRecSug is dereferenced without a null check, so only param is guarded here.
        params.put("searchid", rpcRecSug.search_id);
        params.put("searchname", rpcRecSug.search_name);
        if (param.currentAddress != null) {
            params.put("lng", String.valueOf(param.currentAddress.lng));
            params.put("lat", String.valueOf(param.currentAddress.lat));
        }
        params.put("resp_time", searchDuration);
        if (param.addressType == 1) {
            trackOmegaEvent("tone_p_x_adrs_fromrecominput_ck", params);
        } else if (param.addressType == 2) {
            trackOmegaEvent("tone_p_x_adrs_torecominput_ck", params);
        }
    }

    public static void trackQryInput(AddressParam param, RpcRecSug rpcRecSug, String keyword, String searchDuration) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        params.put("query", keyword);
        params.put("searchid", rpcRecSug.search_id);
        params.put("searchname", rpcRecSug.search_name);
        if (param.currentAddress != null) {
            params.put("lng", String.valueOf(param.currentAddress.lng));
            params.put("lat", String.valueOf(param.currentAddress.lat));
        }
        params.put("resp_time", searchDuration);
        if (param.addressType == 1) {
            trackOmegaEvent("tone_p_x_adrs_fromqryinput_ck", params);
        } else if (param.addressType == 2) {
            trackOmegaEvent("tone_p_x_adrs_toqryinput_ck", params);
        }
    }

    /**
     * Unlike most methods, this one sends the event even when param is null, just with fewer
     * fields.
     */
    public static void trackDropoffConfirmButton(AddressParam param, RpcPoi displayPoi, RpcPoi confirmPoi) {
        Map<String, Object> params = new HashMap<>();
        if (param != null) {
            UserInfoCallback callback = param.getUserInfoCallback;
            if (callback != null) {
                params.put("phone", callback.getPhone());
                params.put("passenger_id", param.getUserInfoCallback.getUid());
            }
        }
        if (displayPoi != null && displayPoi.hasBaseInfo()) {
            params.put("poiid_confirm", displayPoi.base_info.poi_id);
            params.put("poi_display_name_confirm", displayPoi.base_info.displayname);
        }
        // The card texts come from the displayed POI, while the bare display name comes from the
        // confirmed POI.
        RpcPoiExtendInfo extendInfo = displayPoi != null ? displayPoi.extend_info : null;
        if (extendInfo != null) {
            StartBottomCardInfo startBottomCardInfo = extendInfo.dropOffCardInfo;
            if (startBottomCardInfo != null) {
                ContentAndColor contentAndColor = startBottomCardInfo.cardTop;
                if (contentAndColor != null) {
                    params.put("card_top_text", contentAndColor.content);
                }
                ContentAndColor contentAndColor2 = startBottomCardInfo.cardBottom;
                if (contentAndColor2 != null) {
                    params.put("card_bottom_text", contentAndColor2.content);
                }
            }
        }
        if (confirmPoi != null && confirmPoi.hasBaseInfo()) {
            params.put("poi_display_name", confirmPoi.base_info.displayname);
        }
        trackOmegaEvent("dropoff_confirm_button_ck", params);
    }

    public static void trackRecomItem(AddressParam param, RpcPoiBaseInfo poi, String query, String rcmFrom, String rcmSubFrom, RpcRecSug.SearchInfo request) {
        // Both param and poi must be non-null, or no event is sent, including the page-level one.
        if (param == null || poi == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        UserInfoCallback callback = param.getUserInfoCallback;
        if (callback != null) {
            String phone = callback.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
            params.put("passenger_id", param.getUserInfoCallback.getUid());
        }
        params.put("content", poi.displayname);
        // The recommendation source and sub-source are sent under the keys rank and rank_sub.
        params.put("rank", rcmFrom);
        params.put("rank_sub", rcmSubFrom);
        params.put("uid", poi.poi_id);
        params.put("address", poi.address);
        params.put("poi_lng", poi.lng);
        params.put("poi_lat", poi.lat);
        if (param.currentAddress != null) {
            params.put("lng", String.valueOf(param.currentAddress.lng));
            params.put("lat", String.valueOf(param.currentAddress.lat));
        }
        params.put("srctag", poi.srctag);
        if (request != null) {
            params.put("searchid", request.search_id);
            params.put("searchname", request.search_name);
        }
        if (param.addressType == 1) {
            if (TextUtils.isEmpty(query)) {
                trackOmegaEvent("tone_p_x_adrs_fromrecomlst_ck", params);
            } else {
                params.put("query", query);
                trackOmegaEvent("tone_p_x_sug_fromsuglst_ck", params);
            }
        } else if (param.addressType == 2) {
            if (TextUtils.isEmpty(query)) {
                trackOmegaEvent("tone_p_x_adrs_torecomlst_ck", params);
            } else {
                params.put("query", query);
                // The tag name is sent only for destination suggestion clicks, and only from the
                // first tag when its name is non-empty.
                if (!CollectionUtil.isEmpty(poi.poi_tag) && !TextUtils.isEmpty(poi.poi_tag.get(0).name)) {
                    params.put("tag_name", poi.poi_tag.get(0).name);
                }
                trackOmegaEvent("tone_p_x_sug_tosuglst_ck", params);
            }
        }
        // This page-level event is sent for every address type, even one that matched no branch
        // above.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("type", param.addressType);
        params2.put("page", "sug");
        trackOmegaEvent("kf_sug_addrItem_ck", params2);
    }

    public static void trackFavoritePoi(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", param.productid);
        // Maps origin to 0 and destination to 1; any other address type is sent as -1.
        params.put("entrance", param.addressType == 1 ? 0 : param.addressType == 2 ? 1 : -1);
        trackOmegaEvent("map_pt_sug_favoritepoi_ck", params);
    }

    public static void trackAddrCancel(AddressParam param, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("productid", param.productid);
        UserInfoCallback callback = param.getUserInfoCallback;
        if (callback != null) {
            String phone = callback.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            }
        }
        if (param.addressType == 1) {
            if (TextUtils.isEmpty(query)) {
                trackOmegaEvent("tone_p_x_adrs_fromaddrcancl_ck", params);
            } else {
                trackOmegaEvent("tone_p_x_sug_fromaddrcancl_ck", params);
            }
        } else if (param.addressType == 2) {
            if (TextUtils.isEmpty(query)) {
                trackOmegaEvent("tone_p_x_adrs_toaddrcancl_ck", params);
            } else {
                trackOmegaEvent("tone_p_x_sug_toaddrcancl_ck", params);
            }
        }
    }

    /**
     * poi must be non-null. Coordinates are sent as they are, while other methods turn the current
     * location into strings.
     */
    public static HashMap<String, Object> poiToMap(RpcCommonPoi poi) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", poi.poi_id);
        params.put("content", poi.displayName);
        params.put("address", poi.address);
        params.put("poi_lng", poi.longitude);
        params.put("poi_lat", poi.latitude);
        return params;
    }

    public static void trackDropoffConfirmBack(AddressParam param) {
        Map<String, Object> params = new HashMap<>();
        if (param != null) {
            UserInfoCallback callback = param.getUserInfoCallback;
            if (callback != null) {
                params.put("phone", callback.getPhone());
                params.put("passenger_id", param.getUserInfoCallback.getUid());
            }
        }
        trackOmegaEvent("dropoff_confirm_back_ck", params);
    }

    /**
     * Types 1 to 4 get their own names; every other value, including 0 and negative values, falls
     * back to "first_page".
     */
    public static String addressTypeName(int addressType) {
        if (addressType == 3) {
            return "home";
        }
        if (addressType == 4) {
            return "company";
        }
        if (addressType == 1) {
            return "origin";
        }
        if (addressType == 2) {
            return "dest";
        }
        return "first_page";
    }

    public static void trackKfPoiReportEntranceCk(@Nullable String passengerId, @Nullable String searchId, int locationType, int pageType) {
        // Null IDs are sent as empty strings so that both keys are always present.
        if (passengerId == null) {
            passengerId = "";
        }
        if (searchId == null) {
            searchId = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", passengerId);
        params.put("search_id", searchId);
        params.put("location_type", locationType);
        params.put("page_type", pageType);
        trackOmegaEvent("map_kf_poi_report_entrance_ck", params);
    }

    public static void trackKfPoiReportEntranceSw(@Nullable String passengerId, @Nullable String searchId, int locationType, int pageType) {
        if (passengerId == null) {
            passengerId = "";
        }
        if (searchId == null) {
            searchId = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", passengerId);
        params.put("search_id", searchId);
        params.put("location_type", locationType);
        params.put("page_type", pageType);
        trackOmegaEvent("map_kf_poi_report_entrance_sw", params);
    }
}
