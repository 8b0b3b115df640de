package datasource;

import android.content.Context;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

import df0.ResultCallback;
import fe0.CommonAddressModelImpl;
import net.RpcCallback;
import service.PoiSelectRpcServiceImpl;
import valrilin.PoiParamConverter;

/** The address page's data through the POI select service (the POI server), its param converted. */
public class AddressDataSourceImpl implements AddressDataSource {

    private final PoiSelectRpcServiceImpl service;
    private final CommonAddressModelImpl commonAddressModel;
    private final boolean needCached;

    public AddressDataSourceImpl(Context context, boolean needCached) {
        this.needCached = needCached;
        service = new PoiSelectRpcServiceImpl(context, false);
        commonAddressModel = new CommonAddressModelImpl(context, false);
    }

    @Override
    public void requestRecommend(AddressParam param, RpcCallback<RpcRecSug> callback) {
        service.fetchRecSug(PoiParamConverter.toSelectParam(param), callback);
    }

    @Override
    public void requestSuggestion(AddressParam param, RpcCallback<RpcRecSug> callback) {
        service.fetchSug(PoiParamConverter.toSelectParam(param), callback);
    }

    @Override
    public void requestPoiInfo(AddressParam param, RpcPoi poi, RpcCallback<RpcRecSug> callback) {
        service.fetchRecSugForPoi(PoiParamConverter.toSelectParam(param), poi, callback);
    }

    @Override
    public void deleteRecPoi(AddressParam param, RpcPoi poi, RpcCallback<HttpResultBase> callback) {
        service.deletePoi(PoiParamConverter.toSelectParam(param), poi, callback);
    }

    @Override
    public void deleteCommonAddress(AddressParam param, RpcPoi poi, final RpcCallback<RpcCommon> callback) {
        commonAddressModel.deleteCommonAddress(param, poi, new ResultCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void setCommonAddress(AddressParam param, RpcPoi poi, RpcCallback<RpcCommon> callback) {
        service.setCommonAddress(PoiParamConverter.toSelectParam(param), poi, callback);
    }

    @Override
    public void submitPoi(AddressParam param, RpcPoi poi, RpcCallback<RpcCommon> callback) {
        service.reportPoiAction(PoiParamConverter.toSelectParam(param), poi, callback);
    }

    @Override
    public void updateHomeCompanySwitch(PoiSelectParam param, boolean open, RpcCallback<HttpResultBase> callback) {
        service.updateHomeCompanySwitch(param, open, callback);
    }

    @Override
    public RpcCommon getCachedCommon(String uid) {
        return needCached ? service.loadLocalCommonAddress(uid) : null;
    }
}
