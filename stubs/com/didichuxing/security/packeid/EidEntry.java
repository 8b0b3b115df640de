// Stand-in for the eID package SDK's entry: the read runs on the OneSDK's eID screen, which answers the callback when it ends.
package com.didichuxing.security.packeid;

import org.json.JSONObject;

import r40.EidParam;
import tf.CollectManager;
import tf.OneSdkManager;
import ye.ResultCode;

public final class EidEntry {
    private EidEntry() {
    }

    public interface Callback {
        void onResult(ResultCode resultCode, JSONObject jsonObject);
    }

    public static void start(EidParam request, Callback callback) {
        CollectManager manager = OneSdkManager.getCollectManager();
        if (manager == null) {
            throw new IllegalStateException("no collection flow runs");
        }
        manager.setResultHandler(callback::onResult);
        com.didi.safety.onesdk.ui.EidActivity.open(manager.context);
    }
}
