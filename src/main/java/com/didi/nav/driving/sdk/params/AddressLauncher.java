package com.didi.nav.driving.sdk.params;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.UserInfo;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.sdk.address.SolmeLioApiImpl;
import com.sdk.address.address.AddressException;
import com.sdk.address.util.AddressLog;
import com.sdk.address.util.ApiUrls;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.IOException;
import java.util.HashMap;

import gf0.PoiCache;
import provider.NetHostConfig;
import reversegeo.ReverseGeoResponse;
import reversegeo.ReverseGeoService;
import rpc.ResultCallback;

/**
 * Starts the address (POI select) page through the address SDK (SolmeLioApiImpl) and asks the POI server for the places at a point.
 * The server is the "driver.host" system property when set, else the POI host.
 */
public class AddressLauncher {

    private static final String TAG = "AddressLauncher";

    public void launchFromActivity(Activity activity, PoiSelectParam<?, ?> param, int requestCode, boolean clearTop) {
        try {
            new SolmeLioApiImpl().startSolmeLioMode(activity, param, requestCode, clearTop);
        } catch (AddressException e) {
            AddressLog.error(TAG, "launchFromActivity: " + e.getMessage());
        }
    }

    public void launchFromFragment(Fragment fragment, PoiSelectParam<?, ?> param, int requestCode, boolean clearTop) {
        try {
            new SolmeLioApiImpl().startSolmeLioFragment(fragment, param, requestCode, clearTop);
        } catch (AddressException e) {
            AddressLog.error(TAG, "launchFromFragment: " + e.getMessage());
        }
    }

    /** Forgets the driver's cached home and company addresses, so the address pages load them afresh. */
    public void reset(Context context) {
        String uid = UserInfo.getInstance().getUid();
        PoiCache.clearHomePoi(context, uid);
        PoiCache.clearCompanyPoi(context, uid);
        PoiCache.clearLoaded(context, uid);
        PoiCache.clearUpdateTime(context, uid);
    }

    public void reverseGeo(Context context, ReverseGeoParam param, ResultCallback<ReverseGeoResult> callback) {
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        ReverseGeoService service = new RpcServiceFactory(context)
                .newRpcService(ReverseGeoService.class, TextUtils.isEmpty(host) ? ApiUrls.POI_URL : host);
        HashMap<String, Object> query = new HashMap<>();
        query.put("lat", param.lat);
        query.put("lng", param.lng);
        query.put("coordinate_type", param.coordinateType);
        service.reverseGeoTop(query, new RpcService.Callback<ReverseGeoResponse>() {
            @Override
            public void onSuccess(ReverseGeoResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }
}
