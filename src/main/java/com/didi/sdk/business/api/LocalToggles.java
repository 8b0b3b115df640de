package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.json.JSONObject;

/**
 * The app's switches: the config server's last answer, {"name": {"allow": true, "params": {"key": value}}},
 * fetched on each config load and kept in Apollo's store, which the code reading remote toggles reads too. A
 * switch that the answer doesn't name takes the caller's default (off when none is given); params it doesn't
 * name take the caller's default.
 */
final class LocalToggles {

    static final String API = "dGetToggles";

    private LocalToggles() {
    }

    static ToggleApi.Toggle get(String name, boolean defaultAllow) {
        ToggleImpl entry = ((ApolloImpl) Apollo.apollo).toggles.get(name);
        if (entry == null) {
            return new ToggleApi.Toggle(name, defaultAllow, new JSONObject());
        }
        return new ToggleApi.Toggle(name, entry.allow, entry.params == null ? new JSONObject() : entry.params);
    }

    /**
     * Fetches the switches (on the main thread, once the start has set up the net layer); an answer other than
     * errno 0 keeps the last ones. Then runs done, if given.
     */
    static void reload(Runnable done) {
        Schedulers.mainHandler().post(() -> {
            NetParam param = new NetParam.Builder().api(API).host(HostConfig.getInstance().getBizApiHost())
                    .useCommonParams(true).build();
            Object sent = NetRequestManager.getInstance().request(param, new NetRequestCallback<String>() {
                @Override
                public void onReceiveResponse(String id, String body) {
                    try {
                        JSONObject answer = new JSONObject(body);
                        if (answer.optInt("errno", -1) == 0 && answer.optJSONObject("data") != null) {
                            ((ApolloImpl) Apollo.apollo).update(answer.getJSONObject("data").toString());
                        }
                    } catch (Exception e) {
                        AppLogger.getInstance().warn("LocalToggles", "switches not read: " + e);
                    }
                    finish(done);
                }

                @Override
                public void onReceiveError(String id, BaseNetResponse response) {
                    AppLogger.getInstance().warn("LocalToggles", "switches failed: " + (response == null ? null : response.errmsg));
                    finish(done);
                }
            });
            if (sent == null) {
                finish(done);
            }
        });
    }

    private static void finish(Runnable done) {
        if (done != null) {
            done.run();
        }
    }
}
