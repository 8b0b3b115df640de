package com.peltelin.driver.app.providerdelegate.viewmodel;

import androidx.lifecycle.ViewModel;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Signs an agreement document for the driver on the server (dSignAgreement). */
public class SignAgreementViewModel extends ViewModel {

    public static final String PATH = "dSignAgreement";

    /**
     * Sends the signing of docId in scene; the result (true only for errno 0) comes on the main thread.
     * When the request can't be sent at all (net layer not ready), the result is false at once.
     */
    public void signAgreement(String scene, String docId, Function1<Boolean, Unit> result) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath(PATH)
                .setSigned(true)
                .setCacheable(false)
                .useCommonParams(true)
                .putParam("token", LoginInfo.getInstance().getToken())
                .putParam("scene", scene)
                .putParam("doc_id", docId)
                .build();
        Object call = NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                result.invoke(response != null && response.errno == 0);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                result.invoke(false);
            }
        });
        if (call == null) {
            result.invoke(false);
        }
    }
}
