package com.peltelin.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppInfoProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import entry.WeChatEntryHandler;
import spi.ServiceLoader;
import wxshare.WeChatShareHandler;

/**
 * The activity WeChat hands its requests and responses to (the SDK looks for {@code <package>.wxapi.WXEntryActivity}).
 * Requests go to the registered WeChatEntryHandlers; responses to them and then to the share module's handler, which
 * reports the share result and closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppInfoProvider.getInstance().getWeChatAppId(), false);
        boolean handled = false;
        try {
            handled = api.handleIntent(intent, this);
        } catch (Throwable t) {
            // a malformed intent is not handled
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        for (WeChatEntryHandler handler : ServiceLoader.load(WeChatEntryHandler.class)) {
            handler.onReq(req, this);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        for (WeChatEntryHandler handler : ServiceLoader.load(WeChatEntryHandler.class)) {
            handler.onResp(resp, this);
        }
        new WeChatShareHandler().onResp(resp, this);
    }
}
