package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

import java.util.Locale;

/** Device and locale facts of the running app; the app registers its implementation. */
public interface DeviceInfoProvider {

    String getDeviceId();

    String getLanguage();

    String getAppVersion();

    @Nullable
    Locale getLocale();

    String getDeviceModel();

    @Nullable
    String getLanguageTag();

    @Nullable
    String getWifiName();

    String getCountry();

    String getNetworkOperator();
}
