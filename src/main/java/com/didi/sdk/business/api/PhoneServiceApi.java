package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.util.DriverPhoneHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls the passenger of an order through its masked number: a page that shows the phone button
 * asks for the number ahead (preparePhone), and a tap dials it (or asks for it then).
 */
public final class PhoneServiceApi {

    private static final PhoneServiceApi INSTANCE = new PhoneServiceApi();
    private final Map<String, String> phones = new ConcurrentHashMap<>();

    private PhoneServiceApi() {
    }

    public static PhoneServiceApi getInstance() {
        return INSTANCE;
    }

    public void preparePhone(Context context, final PhoneServiceProvider.PhoneParams params) {
        if (params == null || params.orderId() == null) {
            return;
        }
        new RequestHttpBiz().getVirtualPhone(params.orderId(), new NetRequestCallback<NGetVirtualPhoneResponse>() {
            @Override
            public void onReceiveResponse(String id, NGetVirtualPhoneResponse response) {
                String phone = response != null && response.errno == 0 && response.data != null ? response.data.mPhone : null;
                if (phone != null && !phone.isEmpty()) {
                    phones.put(params.orderId(), phone);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }

    public void call(Context context, String orderId) {
        String phone = orderId == null ? null : phones.get(orderId);
        if (phone != null) {
            DriverPhoneHelper.confirmDialCallerPhone(context, orderId, phone);
        } else {
            DriverPhoneHelper.requestVirtualPhone(context, orderId);
        }
    }
}
