package com.sdk.poibase;

import android.content.Context;

/** The host's side of the address pages: asked to sign the user in (at the point the page was opened at). */
public interface ManagerCallback {

    void requestLogin(Context context, double lat, double lng, String packageName);
}
