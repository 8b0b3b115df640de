package j90;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig;
import com.didiglobal.lolly.LollyInitializer;

import java.util.ArrayList;
import java.util.List;

import network.CommonParams;
import util.EnvUtils;
import z0.RpcConfig;

/**
 * Start-up of the network layer: requests go to the app's HostConfig hosts.
 */
public final class NetInitializer {

    public static final String TAG = "NetInitializer";

    private NetInitializer() {
    }

    public static void init(final Application app) {
        // Driving-recorder RPC params (version, device fields, src/signVersion when signing) from the app context.
        CommonParams.init(app, RpcConfig.isNeedSign, !EnvUtils.isTestEnv(), RpcConfig.src);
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
                return null;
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
