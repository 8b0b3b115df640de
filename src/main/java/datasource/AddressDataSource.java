package datasource;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import net.RpcCallback;

/** The address page's data: recommendations, suggestions, POI details, common addresses and switches. */
public interface AddressDataSource {

    void requestRecommend(AddressParam param, RpcCallback<RpcRecSug> callback);

    void requestSuggestion(AddressParam param, RpcCallback<RpcRecSug> callback);

    void requestPoiInfo(AddressParam param, RpcPoi poi, RpcCallback<RpcRecSug> callback);

    void deleteRecPoi(AddressParam param, RpcPoi poi, RpcCallback<HttpResultBase> callback);

    /** Deletes the common address of the param's type; answers the user's remaining common addresses. */
    void deleteCommonAddress(AddressParam param, RpcPoi poi, RpcCallback<RpcCommon> callback);

    void setCommonAddress(AddressParam param, RpcPoi poi, RpcCallback<RpcCommon> callback);

    /** Reports the POI the user submitted. */
    void submitPoi(AddressParam param, RpcPoi poi, RpcCallback<RpcCommon> callback);

    void updateHomeCompanySwitch(PoiSelectParam param, boolean open, RpcCallback<HttpResultBase> callback);

    /** The home and company kept from the last answer for the user (null when the page keeps none). */
    RpcCommon getCachedCommon(String uid);
}
