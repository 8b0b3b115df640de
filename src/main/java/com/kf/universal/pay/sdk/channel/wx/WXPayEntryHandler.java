package com.kf.universal.pay.sdk.channel.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import entry.WeChatEntryHandler;
import spi.ServiceProvider;

/** Hands WeChat's pay answers, which come to the app's WeChat entry screen, to the running payment. */
@ServiceProvider(WeChatEntryHandler.class)
public class WXPayEntryHandler implements WeChatEntryHandler {
    @Override
    public void onReq(BaseReq req, Activity activity) {
    }

    @Override
    public void onResp(BaseResp resp, Activity activity) {
        if (resp instanceof PayResp) {
            WXPayImpl.deliver(new WXPayResult(resp.errCode, resp.errStr));
        }
    }
}
