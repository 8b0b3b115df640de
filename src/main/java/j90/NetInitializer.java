package j90;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy;
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig;
import com.didiglobal.lolly.LollyInitializer;
import com.peltelin.driver.app.third.net.NetPrivacyParamStrategyImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.CommonParams;
import util.EnvUtils;
import z0.RpcConfig;

/**
 * Start-up of the network layer: requests go to the app's HostConfig hosts; those that ask for the common
 * params carry the signed-in driver (its ticket as "token", and "uid").
 */
public final class NetInitializer {

    public static final String TAG = "NetInitializer";

    private static INetPrivacyParamStrategy privacyParamStrategy;

    /** The signed-in driver from the driver session, read at each request; nothing when signed out. */
    static final INetRequestConfig REQUEST_CONFIG = new INetRequestConfig() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }

        @Override
        public Map<String, Object> getCommonParams() {
            Map<String, Object> params = new HashMap<>();
            DriverSession.DriverInfo driver = DriverSession.getInstance().getDriverInfo();
            if (driver != null && !TextUtils.isEmpty(driver.getTicket())) {
                params.put("token", driver.getTicket());
            }
            if (driver != null && !TextUtils.isEmpty(driver.getUid())) {
                params.put("uid", driver.getUid());
            }
            return params;
        }

        @Override
        public INetPrivacyParamStrategy getPrivacyParamStrategy() {
            return privacyParamStrategy;
        }
    };

    private NetInitializer() {
    }

    public static void init(final Application app) {
        // Driving-recorder RPC params (version, device fields, src/signVersion when signing) from the app context.
        CommonParams.init(app, RpcConfig.isNeedSign, !EnvUtils.isTestEnv(), RpcConfig.src);
        if (privacyParamStrategy == null) {
            privacyParamStrategy = new NetPrivacyParamStrategyImpl();
        }
        NetRequestManager.getInstance().init(new NetInitCallBack() {
            @Override
            public Context getAppContext() {
                return app;
            }

            @Override
            public boolean isDebuggable() {
                return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }

            @Nullable
            @Override
            public INetIDCConfig getIdcConfig() {
                return null;
            }

            @Nullable
            @Override
            public INetRequestConfig getRequestConfig() {
                return REQUEST_CONFIG;
            }

            @Nullable
            @Override
            public INetNewRequestConfig getDataSource() {
                return null;
            }

            @Override
            public void showTips(String tipsMsg) {
                Log.i(TAG, tipsMsg);
            }

            @Override
            public String getEnvTag() {
                return HostConfig.getInstance().getEnvTag();
            }

            /** The API hosts, without the ones not configured. */
            @Override
            public List<String> getHosts() {
                HostConfig config = HostConfig.getInstance();
                List<String> hosts = new ArrayList<>();
                for (String host : new String[]{config.getApiHost(), config.getBizApiHost(), config.getPassportHost(),
                        config.getMsgGateHost()}) {
                    if (host != null && !host.isEmpty() && !hosts.contains(host)) {
                        hosts.add(host);
                    }
                }
                return hosts;
            }

            @Override
            public String getDefaultBaseUrl() {
                return HostConfig.getInstance().getBaseUrl();
            }
        });
        // HTTP-DNS for the API hosts, asked at the HD host (on only when its Apollo toggle is).
        String uid = com.peltelin.driver.util.DeviceUtil.getDeviceId();
        LollyInitializer.init(app, uid == null ? "" : uid, NetRequestManager.getInstance().getInitCallback().getHosts());
    }
}
