package poi;

import android.content.Context;

import df0.PoiBaseApiFactory;

/** The destination store's requester: the POI server's point queries. */
public final class PoiRequestFactory {

    private PoiRequestFactory() {
    }

    public static PoiBaseApiFactory.Api getRequester(Context context, Object config) {
        return PoiBaseApiFactory.getApi(context, config);
    }
}
