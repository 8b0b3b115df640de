package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's identity (ids, versions, brand); the app registers its implementation. The default
 * methods give the running app's context, top activity and label.
 */
public interface AppInfo {

    static AppInfo getInstance() {
        return Services.require(AppInfo.class);
    }

    static AppInfo instance() {
        return getInstance();
    }

    String getBizType();

    String getOriginId();

    String getPackageName();

    String getPlatformType();

    String getProductId();

    String getTerminalId();

    String getVersionCode();

    String getVersionName();

    String getBusinessType();

    int getLauncherIcon();

    boolean isUnionApp();

    String getVersionInfo();

    String getDomain();

    String getFirstColorName();

    String getUserAgentPrefix();

    String getUserAgent();

    int getColorRes();

    String getAppId();

    int getFirstColor();

    String getSourceType();

    int getAboutUsLogo();

    String getOtherName();

    boolean isHuaxiaozhu();

    int getUnionFlag();

    String getPlatformSecret();

    int getSourceTypeValue();

    String getCompanyId();

    String getWxKey();

    int getVersionTag();

    boolean isYoudichuzu();

    int getMainColor();

    String getSecondColorName();

    boolean isDanlaile();

    String getUnionBizId();

    String getAppKey();

    String getLogHost();

    String getBrandName();

    boolean isOnline();

    String getResAppId();

    String getTraceId();

    boolean isDebuggable();

    default Context getAppContext() {
        return AppHub.context();
    }

    default FragmentActivity getCurrentActivity() {
        return AppHub.topFragmentActivity();
    }

    default String getAppName() {
        return AppPackage.appName();
    }
}
