package citydb;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.sdk.address.util.ApiUrls;
import com.sdk.poibase.model.city.RpcCities;
import com.sdk.poibase.store.PoiStore;

import java.io.IOException;
import java.util.HashMap;

import callback.RpcCallback;
import citydata.CityProvider;
import if0.CityRpcService;
import poicommon.ResultCallback;
import provider.NetHostConfig;

/**
 * The city list: the copy kept on the device (JSON in the POI store) and the server's list newer than a version
 * (/api/v2/getCities). The server is the "driver.host" system property when set, else the POI host.
 */
public class CityDbManager implements CityProvider {

    public static final String KEY = "city_list";

    private final Context context;

    public CityDbManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public RpcCities getLocalCities() {
        return PoiStore.getInstance(context).getObject(KEY, RpcCities.class);
    }

    public void saveCities(RpcCities cities) {
        PoiStore.getInstance(context).putObject(KEY, cities);
    }

    /**
     * Asks the server for the list when the current version is newer than the local one, or nothing is kept; else
     * answers null (nothing newer).
     */
    public void fetchCities(int localVersion, int currentVersion, final ResultCallback<RpcCities> callback) {
        if (localVersion > 0 && currentVersion <= localVersion) {
            callback.onSuccess(null);
            return;
        }
        query(localVersion, 0, new RpcService.Callback<RpcCities>() {
            @Override
            public void onSuccess(RpcCities result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public RpcCities getCachedCities() {
        return getLocalCities();
    }

    @Override
    public void requestCities(int version, int type, RpcCallback<RpcCities> callback) {
        query(version, type, callback);
    }

    private void query(int version, int type, RpcService.Callback<RpcCities> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", version);
        params.put("type", type);
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        new RpcServiceFactory(context)
                .newRpcService(CityRpcService.class, TextUtils.isEmpty(host) ? ApiUrls.POI_URL : host)
                .fetchCities(params, callback);
    }
}
