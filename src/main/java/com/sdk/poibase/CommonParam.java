package com.sdk.poibase;

import android.content.Context;

import com.sdk.address.util.AddressParamUtil;

import java.util.Map;

/** Fields and parameters every POI request carries: the user and the app/device/locale basics. */
public class CommonParam {

    public String userId;

    public Map<String, Object> buildCommonParams(Context context) {
        return AddressParamUtil.buildCommonParams(context, null);
    }
}
