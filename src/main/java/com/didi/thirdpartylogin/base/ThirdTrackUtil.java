package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ThirdTrackUtil {

    /**
     * 事件名称和参数
     */
    public String eventName;
    public Map<String, Object> params;

    /**
     * 事件详情
     */
    public String detail;

    public ThirdTrackUtil(String eventName) {
        this.eventName = eventName;
        this.params = new HashMap<>();
    }

    public ThirdTrackUtil(String eventName,String detail) {
        this.eventName = eventName;
        this.detail = detail;
        this.params = new HashMap<>();
    }

    /**
     * The params map itself is handed to the worker thread, so adding parameters after track can
     * race with the report.
     */
    public void track(AbsThirdPartyLoginBase base) {
        ThirdPartyLoginManager.dispatchTrack(base, eventName, detail, params);
    }

    /**
     * Empty keys and null values are dropped. Returns this so calls can be chained.
     */
    public ThirdTrackUtil addParam(String key, Object value) {
        if (params != null && !TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /** Same as {@link #addParam}, under the name the one-key logins call. */
    public ThirdTrackUtil add(String key, Object value) {
        return addParam(key, value);
    }
}
