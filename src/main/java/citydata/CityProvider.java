package citydata;

import com.sdk.poibase.model.city.RpcCities;

import callback.RpcCallback;

/** Where the city list comes from: the cached copy, or the server asked for what is newer than a version. */
public interface CityProvider {

    RpcCities getCachedCities();

    void requestCities(int version, int type, RpcCallback<RpcCities> callback);
}
