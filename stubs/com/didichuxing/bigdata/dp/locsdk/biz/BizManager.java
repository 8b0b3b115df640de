// Stand-in for the location SDK's business context manager: keeps the application context it is started with.
package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

public class BizManager {

    private static final BizManager INSTANCE = new BizManager();

    private volatile Context appContext;

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return appContext;
    }
}
