package com.sdk.poibase.model.startpoint;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.CommonParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartPointParam extends CommonParam {

    /**
     * 网络制式
     */
    public String networkyType;

    /**
     * 定位sdk返回的provider
     */
    public String userLocProvider;

    /**
     * 定位sdk返回的精度
     */
    public float userLocAccuracy;

    /**
     * wifi信息
     */
    public String wifiInfor;

    /**
     * 乘客id
     */
    public String passengerId;

    public String requestSourceType;

    //车型
    public String carType;

    //当前页面
    public String currentPage;

    /**
     * 起点是否已确认
     */
    public boolean confirmed;

    // 产品线
    public String productCategory;

    // 预选起点
    public RpcPoiBaseInfo startPoint;

    // 预选目的地
    public RpcPoiBaseInfo destPoint;

    // 服务器需要的预选点格式
    @Nullable
    private String buildPoiJson(RpcPoiBaseInfo poi) {
        // A null poi still yields "{}", not null, so both pre-choose keys are always present in
        // the map.
        JSONObject jsonPoi = new JSONObject();
        try {
            if (poi != null) {
                jsonPoi.put("poi_id", poi.poi_id);
                jsonPoi.put("displayname", poi.displayname);
                jsonPoi.put("address", poi.address);
                jsonPoi.put("addressAll", poi.addressAll);
                jsonPoi.put("lat", poi.lat);
                jsonPoi.put("lng", poi.lng);
                jsonPoi.put("city_id", poi.city_id);
                jsonPoi.put("city_name", poi.city_name);
                jsonPoi.put("srctag", poi.srctag);
                jsonPoi.put("coordinate_type", poi.coordinate_type);
                jsonPoi.put("req_search_id", poi.searchId);
                jsonPoi.put("walk_distance", poi.walkDistance);
                jsonPoi.put("walk_time", poi.walkTime);
                jsonPoi.put("confirm_pop_reason", poi.confirmPopReason);
                jsonPoi.put("confirm_pop", poi.confirmPop);
                jsonPoi.put("text_type", poi.textType);
                jsonPoi.put("count_down_time", poi.countDownTime);
            }
        } catch (JSONException e) {
            // Any put failure drops the whole point and sends an empty string instead of a partial
            // object.
            return "";
        }
        return jsonPoi.toString();
    }

    /**
     * 预选参数
     * @return Hashmap
     */
    public HashMap<String, Object> buildPreChooseMap() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pre_product_category", productCategory);
        // Both points are serialized as JSON strings, not nested maps, so the server receives them
        // as string values.
        params.put("pre_choose_start_point", buildPoiJson(startPoint));
        params.put("pre_choose_destination_point", buildPoiJson(destPoint));
        return params;
    }

    /**
     * 封装附加参数
     * @return map参数
     */
    public Map<String, Object> buildParamMap(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        // Accuracy is always sent, 0.0 when never set; the string fields below are added only when
        // non-empty.
        params.put("user_loc_accuracy", userLocAccuracy);

        if(!TextUtils.isEmpty(userLocProvider)) {
            params.put("user_loc_provider", userLocProvider);
        }
        if(!TextUtils.isEmpty(networkyType)) {
            params.put("networky_type", networkyType);
        }
        if(!TextUtils.isEmpty(passengerId)) {
            params.put("passenger_id", passengerId);
        }
        // user_id prefers the inherited userId and falls back to passengerId; if both are empty
        // the key is left as buildCommonParams set it.
        if(!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        } else if(!TextUtils.isEmpty(passengerId)) {
            params.put("user_id", passengerId);
        }

        String channel = SystemUtil.getChannelId();
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        // Client clock in epoch milliseconds, taken at each build, so rebuilding the map changes
        // this value.
        params.put("local_time", System.currentTimeMillis());
        if (!TextUtils.isEmpty(requestSourceType)) {
            params.put("request_source_type", requestSourceType);
        }
        if (!TextUtils.isEmpty(carType)) {
            params.put("car_type", carType);
        }
        if (!TextUtils.isEmpty(currentPage)) {
            params.put("current_page", currentPage);
        }
        // Boolean sent as 1 or 0 rather than true or false.
        params.put("is_start_point_confirmed", confirmed ? 1 : 0);

        return params;
    }
}
