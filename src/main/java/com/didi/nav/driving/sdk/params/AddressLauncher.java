package com.didi.nav.driving.sdk.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.UserInfo;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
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
 * Starts the address (POI select) page with a PoiSelectParam and asks the POI server for the places at a point.
 * The server is the "driver.host" system property when set, else the POI host.
 */
public class AddressLauncher {

    /** The address SDK's POI select page (com/sdk/address, SolmeLioApiImpl.launchSolmeLioActivity). */
    public static final String POI_SELECT_PAGE = "com.sdk.address.address.view.PoiSelectActivity";
    public static final String EXTRA_PARAM = "ExtraAddressParam";

    public void launchFromActivity(Activity activity, PoiSelectParam<?, ?> param, int requestCode, boolean clearTop) {
        activity.startActivityForResult(intent(activity, param, clearTop), requestCode);
    }

    public void launchFromFragment(Fragment fragment, PoiSelectParam<?, ?> param, int requestCode, boolean clearTop) {
        fragment.startActivityForResult(intent(fragment.requireContext(), param, clearTop), requestCode);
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

    private static Intent intent(Context context, PoiSelectParam<?, ?> param, boolean clearTop) {
        Intent intent = new Intent().setClassName(context, POI_SELECT_PAGE);
        intent.putExtra(EXTRA_PARAM, param);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }
}
