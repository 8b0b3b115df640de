package fe0;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import df0.Callback;

/** The pickup confirm page's data: recommendations, suggestions, common addresses and the chosen POI. */
public interface PoiDataSource {

    void fetchRecommend(PoiSelectParam param, Callback<RpcRecSug> callback);

    void fetchSuggestions(PoiSelectParam param, Callback<RpcRecSug> callback);

    /** Saves the POI as the common address of the param's type; a null POI deletes it. Answers the common addresses. */
    void saveAddressType(PoiSelectParam param, RpcPoi poi, Callback<RpcCommon> callback);

    void deleteRecPoi(PoiSelectParam param, RpcPoi poi, Callback<HttpResultBase> callback);

    /** Reports the POI the user chose. */
    void savePoi(PoiSelectParam param, RpcPoi poi);

    /** The common addresses kept from the last answer for the user. */
    RpcCommon fetchCommonAddresses(String uid);
}
