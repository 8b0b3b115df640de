package com.didi.unifylogin.base.net;

import android.content.Context;

/**
 * Supplies the common request parameters used by login network calls; implementations are queried
 * for each value.
 */
public interface LoginNetParamListener {

    //公参 登录公参
    String getTraceId();

    // 各类ID
    int getCityId();

    int getCountryId();

    int getAppId();

    int getRole();

    double getLat();

    double getLng();

    String getDeviceId();

    String getSignature();

    String getLanguage();

    String getCuid(Context context);

    int getVersionCode(Context context);

    String getChannel(Context context);

    String getMapType();
}
