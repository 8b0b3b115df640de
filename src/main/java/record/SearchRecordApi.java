package record;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.sdk.address.util.ApiUrls;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;

import java.io.IOException;
import java.util.HashMap;

import callback.ResultCallback;
import df0.RecSugRpc;
import provider.NetHostConfig;

/**
 * The user's search-record switch on the POI server (whether the searches are kept for recommendations).
 * The server is the "driver.host" system property when set, else the POI host.
 */
public class SearchRecordApi {

    private static final SearchRecordApi INSTANCE = new SearchRecordApi();

    private Context context;

    public static SearchRecordApi getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void switchSearchRecord(PoiSelectParam<?, ?> param, boolean isChecked,
                                   final ResultCallback<HttpResultBase> callback) {
        HashMap<String, Object> body = new HashMap<>();
        if (param.getUserInfoCallback != null) {
            body.put("user_id", param.getUserInfoCallback.getUid());
            body.put("token", param.getUserInfoCallback.getToken());
        }
        body.put("switch_status", isChecked ? 1 : 0);
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        new RpcServiceFactory(context).newRpcService(RecSugRpc.class, TextUtils.isEmpty(host) ? ApiUrls.POI_URL : host)
                .searchRecordSwitch(body, new RpcService.Callback<HttpResultBase>() {
                    @Override
                    public void onSuccess(HttpResultBase result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        callback.onError(e);
                    }
                });
    }
}
