package presenter;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import callback.ResultCallback;

/** What the address page asks of its presenter. */
public interface IAddressPresenter {

    void refreshCommonAddresses(AddressParam param);

    void requestRecommend(AddressParam param);

    void requestSuggestion(AddressParam param, String query, boolean isMandSearch);

    void onPoiClick(AddressParam param, RpcPoi rpcPoi);

    void deletePoi(AddressParam param, RpcPoi rpcPoi);

    void saveAddressType(AddressParam param, int addressType);

    void setRequestId(int requestId);

    void submitPoi(AddressParam param, RpcPoi startPoi, ResultCallback<HttpResultBase> callback);

    void setCommonAddress(AddressParam param, RpcPoi rpcPoi);

    void requestPoiInfo(AddressParam param, RpcPoi rpcPoi);

    void updateHomeCompanySwitch(AddressParam param, boolean isOpen);
}
