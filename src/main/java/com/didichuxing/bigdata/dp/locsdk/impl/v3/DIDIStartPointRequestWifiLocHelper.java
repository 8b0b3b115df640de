package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

import java.io.IOException;

/**
 * Every public entry point is a no-op while the wifi location switch is off.
 */
public class DIDIStartPointRequestWifiLocHelper implements BizStateListener {
    public BizState bizState = null;
    // 上次发送wifi定位请求时间,主要用于请求限制
    public long lastRequestTime = 0L;
    public Context context = null;

    // 上次成功的wifi定位响应数据
    public volatile String wifiLocResponse = null;
    // 上次成功响应的时间
    public volatile long lastResponseTime = 0L;
    public boolean isOpen = false;

    public static class SingletonHolder {
        public static DIDIStartPointRequestWifiLocHelper INSTANCE =
                new DIDIStartPointRequestWifiLocHelper();

        private SingletonHolder() {}
    }

    public static DIDIStartPointRequestWifiLocHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DIDIStartPointRequestWifiLocHelper() {
        // The switch is read once when the singleton is built, so a later config change does not
        // open or close an existing instance.
        isOpen = ApolloProxy.getWifiLocConfig().isOpen;
    }

    public void requestIfDue() {
        if (!isOpen) {
            return;
        }
        // uptimeMillis does not advance during deep sleep, so the request and validity intervals
        // count only time awake.
        long now = SystemClock.uptimeMillis();
        if (bizState == BizState.ORDER_WAIT &&
                now - lastRequestTime > ApolloProxy.getWifiLocConfig().reqMinThreshold) {
            sendWifiLocRequest();
            // The time is recorded even if sendWifiLocRequest returned early without a context, so
            // the next try still waits a full interval.
            lastRequestTime = now;// 更新最近一次请求时间
        }
    }

    @Override
    public void onBizStateChanged(BizState state, String bizInfo, String extra) {
        if (!isOpen) {
            return;
        }
        // Only the transition into ORDER_WAIT fires a request; repeated ORDER_WAIT notifications
        // do not, and later requests are left to requestIfDue's threshold.
        if (state == BizState.ORDER_WAIT && state != bizState) {
            sendWifiLocRequest();//刚进入等待应答状态时请求
            if (context != null) {
                //更新本地策略
                FilterJammerLocationStrategyInterceptor.getInstance(context).updateLocalConfig();
            }
        }
        this.bizState = state;
    }

    public void setContext(Context ctx) {
        if (!isOpen) {
            return;
        }
        this.context = ctx;
    }

    public final void sendWifiLocRequest() {
        if (!isOpen) {
            return;
        }
        if (context == null) {
            return;
        }

        // The worker thread is started lazily on the first request that has a context.
        if (!ThreadDispatcher.getInstance().isStarted()) {
            ThreadDispatcher.getInstance().start();
        }

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override public void run() {
                DIDINLPRequester locNetworkReq = new DIDINLPRequester(context);
                try {
                    String wifiLocJson = locNetworkReq.buildLocationRequest().toJson();
                    NetUtils.HttpResponse resp = locNetworkReq.sendRequest(wifiLocJson);
                    if (resp != null) {
                        // Only an HTTP 200 replaces the cached body and its timestamp; other codes
                        // and IOExceptions are only logged and leave the previous cached response
                        // in place.
                        if (resp.httpRespCode == 200) {
                            wifiLocResponse = resp.body;
                            lastResponseTime = SystemClock.uptimeMillis();
                            LogHelper.log("startRequestWifiLoc success response:" + resp.toString());
                        } else {
                            LogHelper.log("startRequestWifiLoc fail response:" + resp.toString());
                        }
                    }
                } catch (IOException e) {
                    LogHelper.log("startRequestWifiLoc fail :" + Log.getStackTraceString(e));
                }
            }
        });

    }

    public void register() {
        if (!isOpen) {
            return;
        }
        BizManager.getInstance().addListener(this);
    }

    public void unregister() {
        if (!isOpen) {
            return;
        }
        BizManager.getInstance().removeListener(this);
    }

    public String getWifiLoc() {
        if (!isOpen) {
            return "";
        }
        long now = SystemClock.uptimeMillis();
        // A zero lastResponseTime means no successful response yet, so "" is returned even when
        // the threshold is larger than the current uptime.
        if (lastResponseTime != 0L &&
                now - lastResponseTime < ApolloProxy.getWifiLocConfig().lastValidWifiTimeThreshold) {
            return wifiLocResponse;
        }
        return "";
    }
}
