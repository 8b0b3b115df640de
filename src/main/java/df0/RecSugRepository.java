package df0;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.Gson;
import com.sdk.address.util.AddressParamUtil;
import com.sdk.address.util.ApiUrls;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import gf0.HomeCompanyDataSource;
import hf0.ResultCallback;
import provider.NetHostConfig;

/**
 * Rec-sug query and home/company batch update against the POI server. The server is the "driver.host"
 * system property when set, else the POI host.
 */
public class RecSugRepository implements HomeCompanyDataSource {

    private static volatile RecSugRepository instance;

    private final Context context;
    private final RecSugRpc rpc;

    public RecSugRepository(Context context) {
        this.context = context.getApplicationContext();
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        String baseUrl = TextUtils.isEmpty(host) ? ApiUrls.POI_URL : host;
        rpc = new RpcServiceFactory(this.context).newRpcService(RecSugRpc.class, baseUrl);
    }

    public static RecSugRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (RecSugRepository.class) {
                if (instance == null) {
                    instance = new RecSugRepository(context);
                }
            }
        }
        return instance;
    }

    public void fetchRecSug(PoiSelectParam<?, ?> param, ResultCallback<RpcRecSug> callback) {
        HashMap<String, Object> query = AddressParamUtil.buildCommonParams(context, null);
        put(query, "user_id", param.userId);
        query.put("address_type", param.addressType);
        query.put("city_id", param.city_id);
        put(query, "request_scene", param.requestScene);
        put(query, "map_type", param.mapType);
        put(query, "coordinate_type", param.coordinateType);
        put(query, "requester_type", param.requesterType);
        put(query, "caller_id", param.callerId);
        rpc.recSug(query, relay(callback));
    }

    @Override
    public void batchUpdate(BatchUpdateParam param, ResultCallback<HttpResultBase> callback) {
        Gson gson = new Gson();
        Map<String, Object> body = new HashMap<>();
        put(body, "user_id", param.userId);
        body.put("address_type", param.addressType);
        if (param.homeInfo != null) {
            body.put("home_info", gson.toJson(param.homeInfo));
        }
        if (param.companyInfo != null) {
            body.put("company_info", gson.toJson(param.companyInfo));
        }
        body.put("update_time", param.updateTime);
        put(body, "requester_type", param.requesterType);
        body.put("switch_status", param.switchStatus);
        rpc.batchUpdate(body, relay(callback));
    }

    private static void put(Map<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /** The RPC answer handed to the caller's callback, if it gave one. */
    private static <T> RpcService.Callback<T> relay(final ResultCallback<T> callback) {
        return new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        };
    }
}
