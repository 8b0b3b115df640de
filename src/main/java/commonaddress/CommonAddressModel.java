package commonaddress;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.Gson;
import com.sdk.address.util.AddressParamUtil;
import com.sdk.address.util.ApiUrls;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;

import java.io.IOException;
import java.util.HashMap;

import poi.FavoriteRpc;
import poicommon.ResultCallback;
import provider.NetHostConfig;

/**
 * The user's common addresses (home 3, company 4, other favourites) on the POI server's favourites (/fav): query by
 * name, save one, load all. The server is the "driver.host" system property when set, else the POI host.
 */
public class CommonAddressModel {

    protected final Context context;
    private final boolean isGlobal;
    protected final FavoriteRpc rpc;

    public CommonAddressModel(Context context, boolean isGlobal) {
        this.context = context.getApplicationContext();
        this.isGlobal = isGlobal;
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        rpc = new RpcServiceFactory(this.context)
                .newRpcService(FavoriteRpc.class, TextUtils.isEmpty(host) ? ApiUrls.POI_URL : host);
    }

    /** The common addresses whose name is the query. */
    public void queryCommonAddress(AddressParam param, String query, ResultCallback<RpcCommon> callback) {
        HashMap<String, Object> body = body(param);
        body.put("name", query);
        rpc.fetch(AddressParamUtil.buildCommonParams(context, null), body, relay(callback));
    }

    /** Saves the POI as the common address of the param's type; answers the user's common addresses. */
    public void saveCommonAddress(AddressParam param, RpcPoi poi, final ResultCallback<RpcCommon> callback) {
        HashMap<String, Object> body = body(param);
        if (poi != null && poi.base_info != null) {
            body.put("poi_id", poi.base_info.poi_id);
            body.put("poi", new Gson().toJson(poi.base_info));
        }
        rpc.update(body, new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String value) {
                if (callback != null) {
                    callback.onSuccess(TextUtils.isEmpty(value) ? null : new Gson().fromJson(value, RpcCommon.class));
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    public void getCommonAddresses(AddressParam param, ResultCallback<RpcCommon> callback) {
        rpc.fetch(AddressParamUtil.buildCommonParams(context, null), body(param), relay(callback));
    }

    protected HashMap<String, Object> body(AddressParam param) {
        HashMap<String, Object> body = new HashMap<>();
        if (param.getUserInfoCallback != null) {
            body.put("user_id", param.getUserInfoCallback.getUid());
            body.put("token", param.getUserInfoCallback.getToken());
        }
        body.put("address_type", param.addressType);
        body.put("city_id", param.city_id);
        body.put("is_global", isGlobal ? 1 : 0);
        if (!TextUtils.isEmpty(param.mapType)) {
            body.put("map_type", param.mapType);
        }
        return body;
    }

    private static RpcService.Callback<RpcCommon> relay(final ResultCallback<RpcCommon> callback) {
        return new RpcService.Callback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        };
    }
}
