package com.didi.sdk.foundation.tools;

import android.content.Context;

import assistantapi.CysaNixService;

/** Puts up the assistant floating window through the registered CysaNixService. */
public final class FloatingWindowStarter {

    private FloatingWindowStarter() {
    }

    public static void start(Context context) {
        CysaNixService service = serviceloader.ServiceLoader.load(CysaNixService.class).get();
        if (service != null) {
            service.showWindowDirect(null);
        }
    }
}
