package fe0;

import android.content.Context;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

import df0.Callback;
import rpc.RpcCallback;
import service.PoiSelectRpcServiceImpl;

/** The pickup confirm page's data through the POI select service (the POI server). */
public class PoiDataSourceImpl implements PoiDataSource {

    private final PoiSelectRpcServiceImpl service;

    public PoiDataSourceImpl(Context context, boolean globalSearchEnabled) {
        service = new PoiSelectRpcServiceImpl(context, globalSearchEnabled);
    }

    @Override
    public void fetchRecommend(PoiSelectParam param, Callback<RpcRecSug> callback) {
        service.fetchRecSug(param, relay(callback));
    }

    @Override
    public void fetchSuggestions(PoiSelectParam param, Callback<RpcRecSug> callback) {
        service.fetchSug(param, relay(callback));
    }

    @Override
    public void saveAddressType(PoiSelectParam param, RpcPoi poi, Callback<RpcCommon> callback) {
        if (poi != null) {
            service.setCommonAddress(param, poi, relay(callback));
            return;
        }
        service.deleteCommonAddress(param, new RpcCallback<HttpResultBase>() {
            @Override
            public void onResult(HttpResultBase value) {
                if (value != null && value.errno != 0) {
                    callback.onError(new IOException(value.errmsg));
                    return;
                }
                service.fetchCommonInfo(param, relay(callback));
            }

            @Override
            public void onFailure(IOException e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void deleteRecPoi(PoiSelectParam param, RpcPoi poi, Callback<HttpResultBase> callback) {
        service.deletePoi(param, poi, relay(callback));
    }

    @Override
    public void savePoi(PoiSelectParam param, RpcPoi poi) {
        service.reportPoiAction(param, poi, null);
    }

    @Override
    public RpcCommon fetchCommonAddresses(String uid) {
        return service.loadLocalCommonAddress(uid);
    }

    private static <T> RpcCallback<T> relay(Callback<T> callback) {
        return new RpcCallback<T>() {
            @Override
            public void onResult(T value) {
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onError(e);
            }
        };
    }
}
