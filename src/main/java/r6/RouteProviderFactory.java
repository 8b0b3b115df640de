package r6;

import android.content.Context;

import com.didi.map.sdk.sharetrack.soso.DDNaviRouteProviderImpl;

public class RouteProviderFactory {

    public static NaviRouteProvider instance;

    /**
     * Lazily builds one shared provider; synchronized so concurrent first calls do not create two.
     */
    public static synchronized NaviRouteProvider getInstance(Context context) {
        if (instance == null) {
            instance = createProvider(context);
        }
        return instance;
    }

    public static NaviRouteProvider createProvider(Context context) {
        return new DDNaviRouteProviderImpl(context);
    }
}
