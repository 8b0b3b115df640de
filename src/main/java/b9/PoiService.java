package b9;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

import z8.StopResponse;

public class PoiService extends BaseRpcService<PoiRpc> {

    public static final String BASE_URL = "https://poi.map.example";
    public static Context appContext;

    /**
     * The instance is built once, on first access of Holder, using whatever appContext holds at
     * that moment.
     */
    public static class Holder {
        public static final PoiService instance = new PoiService(getAppContext());
    }

    public static PoiService getInstance(Context context) {
        // This is assigned before Holder is first touched, so the constructor sees it. Contexts
        // passed on later calls do not change the existing instance.
        appContext = context.getApplicationContext();
        return Holder.instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public PoiService(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return "https://poi.map.example";
    }

    @Override
    public Class<PoiRpc> getServiceClass() {
        return PoiRpc.class;
    }


    public void endParkLine(Map<String, Object> queryParams, Map<String, Object> params
            , RpcService.Callback<StopResponse> callback) {
        // Service is null when no context was available. The call is then dropped and the callback
        // never fires.
        if (service != null) {
            service.endParkLine(queryParams, params, callback);
        }
    }

}
