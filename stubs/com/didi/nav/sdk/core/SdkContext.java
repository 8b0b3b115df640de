// Stand-in for the navigation SDK's context of a business page: the Android context its presenters run in.
package com.didi.nav.sdk.core;

import android.content.Context;

public class SdkContext {
    public final Context context;

    public SdkContext(Context context) {
        this.context = context;
    }
}
