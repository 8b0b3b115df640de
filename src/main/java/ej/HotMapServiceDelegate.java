package ej;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.MapApi;

/**
 * Forwards each call to the registered implementation. If the lookup yields null, the void methods
 * do nothing and getConfig returns null.
 */
public final class HotMapServiceDelegate implements HotMapService {

    /**
     * Looked up once per instance, at construction. The shared instance keeps whatever
     * implementation was registered when getInstance was first called.
     */
    public final HotMapService delegate = ((HotMapService)
                services.ServiceRegistry.find(HotMapService.class).get());

    /**
     * The token is never read; this only runs the no-argument constructor.
     */
    public HotMapServiceDelegate(HotMapToken token) {
        this();
    }

    public HotMapServiceDelegate() {}

    /**
     * Holder is initialized on the first call, so the instance is created lazily. Java class
     * initialization guarantees it is created only once across threads.
     */
    public static final HotMapServiceDelegate getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final HotMapServiceDelegate INSTANCE = new HotMapServiceDelegate(null);
    }

    @Override
    public final void load(FragmentActivity activity, MapServiceProvider.MapView vm, HotMapService.MapEventListener mapEventListener, HotMapService.MapCallback callback) {
        HotMapService hotMapService = delegate;
        if (hotMapService != null) {
            hotMapService.load(activity, vm, mapEventListener, callback);
        }
    }

    @Override
    public final MapApi.Config getConfig() {
        HotMapService hotMapService = delegate;
        if (hotMapService != null) {
            return hotMapService.getConfig();
        }
        // Reached only when the registry lookup gave null.
        return null;
    }

    @Override
    public final void loadWithExtra(FragmentActivity activity, MapServiceProvider.MapView vm, HotMapService.MapEventListener mapEventListener, HotMapService.MapCallback callback, HotMapService.ExtraListener extraListener) {
        HotMapService hotMapService = delegate;
        if (hotMapService != null) {
            hotMapService.loadWithExtra(activity, vm, mapEventListener, callback, extraListener);
        }
    }

    @Override
    public final void release(final FragmentActivity activity, MapServiceProvider.MapView vm) {
        HotMapService hotMapService = delegate;
        if (hotMapService != null) {
            hotMapService.release(activity, vm);
        }
    }

    @Override
    public final void initialize(Context context) {
        HotMapService hotMapService = delegate;
        if (hotMapService != null) {
            hotMapService.initialize(context);
        }
    }

}
