package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 一个代理类，委托给 v3 版本的 wifi 实现
 */
public class WifiManagerWrapper implements IWifiManagerWrapper {
    /**
     * The nested holder defers creating the instance until getInstance first runs, and the JVM
     * class initialisation makes that creation thread-safe.
     */
    public static class SingletonHolder {
        public static final WifiManagerWrapper instance = new WifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    public static WifiManagerWrapper getInstance() {
        return WifiManagerWrapper.SingletonHolder.instance;
    }

    @Override
    public boolean isWifiEnabled() {
        return getImpl().isWifiEnabled();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getImpl().getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return getImpl().getConnectionInfo();
    }

    /**
     * Always selects the v3 implementation; the context is not used for this choice.
     */
    public final synchronized void initDefaultImpl(@NonNull final Context context) {
        LogHelper.log("initDefaultImpl WifiManagerWrapper V3");
        impl = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }

    public final synchronized IWifiManagerWrapper getImpl() {
        return impl;
    }

    /**
     * Must run before the delegating methods, since impl is null until then and they would throw.
     */
    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        getImpl().init(context);
    }

    /**
     * Public and unsynchronised, so direct writes bypass the locking used in initDefaultImpl and
     * getImpl.
     */
    public IWifiManagerWrapper impl;

    /**
     * 私有构造器
     */
    private WifiManagerWrapper() {
    }
}
