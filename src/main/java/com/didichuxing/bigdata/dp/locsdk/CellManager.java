package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Delegating singleton; every call forwards to the v3 impl.
 */
public class CellManager implements ICellManager {
    public ICellManager impl;

    public static class SingletonHolder {
        public static final CellManager instance = new CellManager();

        private SingletonHolder() {
        }
    }

    private CellManager() {
    }

    public static CellManager getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void init(Context _context) {
        // init must run before any other method, since impl is null until then and the other
        // methods would throw NullPointerException.
        initDefaultImpl(_context);
        getImpl().init(_context);
    }

    @Override
    public String getDeviceId() {
        return getImpl().getDeviceId();
    }

    @Override
    public List<Cgi> getCgiList() {
        return getImpl().getCgiList();
    }

    @Override
    public void update() {
        getImpl().update();
    }

    @Override
    public int getCellCount() {
        return getImpl().getCellCount();
    }

    @Override
    public void destroy() {
        getImpl().destroy();
    }

    @Override
    public boolean isReady(boolean isSubmit) {
        return getImpl().isReady(isSubmit);
    }

    @Override
    public void reset() {
        getImpl().reset();
    }

    @Override
    public void refresh() {
        getImpl().refresh();
    }

    @Override
    public void clearCache() {
        getImpl().clearCache();
    }

    /**
     * Synchronized together with getImpl so that other threads see the impl written here.
     */
    public final synchronized void initDefaultImpl(@NonNull Context _context) {
        LogHelper.log("initDefaultImpl CellManager V3");
        com.didichuxing.bigdata.dp.locsdk.impl.v3.CellManager impl = com.didichuxing.bigdata.dp.locsdk.impl.v3.CellManager.getInstance(_context);
        this.impl = impl;
    }

    public final synchronized ICellManager getImpl() {
        return impl;
    }

}
