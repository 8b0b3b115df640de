package fe0;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.store.PoiStore;

import java.io.IOException;
import java.util.HashMap;

import df0.ResultCallback;
import poi.DeleteFavoriteRpc;
import rpc.RpcCallback;
import service.PoiSelectRpcServiceImpl;

/**
 * The common addresses on the POI server's favourites (commonaddress.CommonAddressModel); each answer is kept per
 * user in the POI store; the sync switch goes through the POI select service.
 */
public class CommonAddressModelImpl extends commonaddress.CommonAddressModel implements CommonAddressModel {

    public static final String CACHE_KEY_PREFIX = "common_address_";

    private final PoiSelectRpcServiceImpl poiService;

    public CommonAddressModelImpl(Context context, boolean isGlobal) {
        super(context, isGlobal);
        poiService = new PoiSelectRpcServiceImpl(context, isGlobal);
    }

    @Override
    public void syncCommonAddress(PoiSelectParam param, boolean switchOn,
                                  final ResultCallback<HttpResultBase> callback) {
        poiService.updateHomeCompanySwitch(param, switchOn, new RpcCallback<HttpResultBase>() {
            @Override
            public void onResult(HttpResultBase value) {
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void getCommonAddress(final AddressParam param, final ResultCallback<RpcCommon> callback) {
        getCommonAddresses(param, new ResultCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon result) {
                if (result != null && param.getUserInfoCallback != null) {
                    PoiStore.getInstance(context).putObject(CACHE_KEY_PREFIX + param.getUserInfoCallback.getUid(),
                            result);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void deleteCommonAddress(final AddressParam param, RpcPoi poi, final ResultCallback<RpcCommon> callback) {
        HashMap<String, Object> body = body(param);
        if (poi != null && poi.base_info != null) {
            body.put("poi_id", poi.base_info.poi_id);
        }
        rpc.delete(body, new RpcService.Callback<DeleteFavoriteRpc>() {
            @Override
            public void onSuccess(DeleteFavoriteRpc value) {
                if (value != null && value.errno != 0) {
                    callback.onFailure(new IOException(value.errmsg));
                    return;
                }
                getCommonAddress(param, callback);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public RpcCommon getCachedCommonAddress(String uid) {
        return PoiStore.getInstance(context).getObject(CACHE_KEY_PREFIX + uid, RpcCommon.class);
    }
}
