package com.didi.sdk.business.api;

import android.content.Context;

/** The context a face verification service works in. */
public class FaceSession {
    private final Context context;

    public FaceSession(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
