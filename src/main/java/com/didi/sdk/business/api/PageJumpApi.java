package com.didi.sdk.business.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Opens pages by uri (web pages and the app's own schemes); the app registers its implementation. */
public interface PageJumpApi {

    void jump(String uri);

    String buildDefaultPageUrl(String pathName);

    String buildPageUrl(@Nullable String scheme, String pagePath, @Nullable Bundle params);

    void jumpWithType(String uri, int uriType, @Nullable String h5Title);

    void showPrivacyProtocol(Context context);

    boolean isAppUri(Uri uri);

    void jumpWithTypeUri(Uri uri, int uriType, @Nullable String h5Title);

    void jumpToUri(Uri uri);

    boolean isDriverScheme(String scheme);

    @NonNull
    String getInternalScheme();

    @NonNull
    String getScheme();
}
