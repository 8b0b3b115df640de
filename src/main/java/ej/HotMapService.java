package ej;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.MapApi;

/**
 * Implementations are found through the service registry; HotMapServiceDelegate forwards each
 * method here to the implementation it finds.
 */
@spi.ServiceInterface
public interface HotMapService {
    interface MapEventListener {
        void onShow();

        void onHide();

        void onClick();

        void onDestroy();
    }

    interface MapCallback {
        void onSuccess();

        void onFailure();
    }

    interface ExtraListener {
        void onComplete();
    }

    void load(FragmentActivity activity, MapServiceProvider.MapView vm, MapEventListener mapEventListener, MapCallback callback);

    @NonNull
    MapApi.Config getConfig();

    void loadWithExtra(FragmentActivity activity, MapServiceProvider.MapView vm, MapEventListener mapEventListener, MapCallback callback, ExtraListener extraListener);

    void release(final FragmentActivity activity, MapServiceProvider.MapView vm);

    void initialize(Context context);
}
