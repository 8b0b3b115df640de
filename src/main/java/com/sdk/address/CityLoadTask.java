package com.sdk.address;

import android.content.Context;

import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.poibase.model.city.RpcCities;

import searchrecord.SearchRecordApi;

import citydata.CityProvider;

import callback.RpcCallback;

import java.io.IOException;

/**
 * Loads the city list on a background thread; runs the callback on the loader's executor only
 * after a non-empty list has been fetched.
 */
public class CityLoadTask implements Runnable {
    public final Context context;
    public final SolmeLioApiImpl loader;
    public final Runnable callback;
    public final CityProvider provider;
    public final int type;

    public class CityLoadCallback extends RpcCallback<RpcCities> {
        public final CityLoadTask task;

        public CityLoadCallback(CityLoadTask task) {
            this.task = task;
        }

        @Override
        public void onSuccess(RpcCities mAllCities) {
            // A null result or one with no groups leaves the loader's cities untouched and the
            // callback is never run.
            if (mAllCities != null && !CollectionUtil.isEmpty(mAllCities.groups)) {
                final RpcCities cities = mAllCities;
                // Filling the loader's shared field and running the callback form one step under
                // the loader's lock, so an overlapping task cannot replace or clear it in between.
                this.task.loader.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (task.loader.mCitiesLock) {
                            task.loader.mAllCities = cities;
                            task.callback.run();
                        }
                    }
                });
            }
        }

        @Override
        public void onFailure(IOException e) {
        }
    }

    public CityLoadTask(SolmeLioApiImpl loader, Context context, CityProvider provider, int type, Runnable callback) {
        this.loader = loader;
        this.context = context;
        this.provider = provider;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        SearchRecordApi.getInstance().init(this.context.getApplicationContext());
        RpcCities rpcCities = this.provider.getCachedCities();
        // Cached cities are present, so no request is made
        if (rpcCities != null) {
            new CityLoadCallback(this).onSuccess(rpcCities);
            return;
        }
        this.provider.requestCities(rpcCities == null ? 0 : rpcCities.version, this.type, new CityLoadCallback(this));
    }
}
