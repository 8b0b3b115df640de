package com.sdk.poibase.model.station;

import android.text.TextUtils;

import userinfo.UserInfoCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AirportParam implements Serializable {
    public String subtype = "area";

    //非必填字段
    public String lang;

    //非必填字段
    public String acckey;

    //非必填字段，用于进行品类过滤时用。
    public String productid;

    //非必填字段，地区筛选条件
    public String area;
    public String no_key = "1";
    public String callerId;

    public UserInfoCallback getUserInfoCallback;


    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("subtype", subtype);

        if (!TextUtils.isEmpty(lang)) {
            params.put("lang", lang);
        }

        if (!TextUtils.isEmpty(acckey)) {
            params.put("acckey", acckey);
        }

        if (!TextUtils.isEmpty(productid)) {
            params.put("productid", productid);
        }

        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }

        // caller_id is always present; "map_default" is used when callerId is null or empty.
        if (!TextUtils.isEmpty(callerId)) {
            params.put("caller_id", callerId);
        } else {
            params.put("caller_id", "map_default");
        }

        // Token and user_id are added only when a callback is set and each value is non-empty; the
        // getters are called twice each.
        if (getUserInfoCallback != null) {
            if (!TextUtils.isEmpty(getUserInfoCallback.getToken())) {
                params.put("token", getUserInfoCallback.getToken());
            }
            if (!TextUtils.isEmpty(getUserInfoCallback.getUid())) {
                params.put("user_id", getUserInfoCallback.getUid());
            }

        }
        params.put("api_version", "1.0.1");

        // no_key is always sent, "1" unless the field is overwritten, even when set to null.
        params.put("no_key", no_key);

        return params;
    }
}
