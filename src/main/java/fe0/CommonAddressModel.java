package fe0;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;

import df0.ResultCallback;

/** The home/company page's data: the user's common addresses, their deletion and the sync switch. */
public interface CommonAddressModel {

    void syncCommonAddress(PoiSelectParam param, boolean switchOn, ResultCallback<HttpResultBase> callback);

    void getCommonAddress(AddressParam param, ResultCallback<RpcCommon> callback);

    /** Deletes the common address of the param's type; answers the user's remaining common addresses. */
    void deleteCommonAddress(AddressParam param, RpcPoi poi, ResultCallback<RpcCommon> callback);

    /** The common addresses last answered for the user (null when none were). */
    RpcCommon getCachedCommonAddress(String uid);
}
