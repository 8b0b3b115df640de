package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

/** Names the page type of a screen or fragment and sends page tracking; the app registers its implementation. */
public interface PageTypeApi {

    String getDefaultPageType();

    void trackPageShowWithExtras(String pageType, Map<String, Object> extras);

    void trackPageShow(String pageType);

    void trackPageEvent(String method, String code);

    void trackPageEventWithExtras(String method, String code, Map<String, Object> extras);

    String getActivityPageType(Activity activity);

    String getFragmentPageType(Fragment fragment);

    void trackActivityShow(Activity activity, Map<String, Object> extras);

    void trackFragmentShow(Fragment fragment);

    void trackActivityShow(Activity activity);

    void trackFragmentShow(Fragment fragment, Map<String, Object> extras);
}
