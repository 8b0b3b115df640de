package b1;

import android.app.Application;

import androidx.annotation.NonNull;

import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.store.RouterStore;
import com.didi.drouter.store.IRegister;
import com.didi.drouter.store.RouterKey;
import com.didi.drouter.store.ServiceKey;

import d1.ServiceRequest;

import e1.ApplicationHolder;

public class RouterHelper {
    @NonNull
    public static <T> ServiceRequest<T> service(Class<T> clazz) {
        return ServiceRequest.forClass(clazz);
    }

    @NonNull
    public static Request path(String url) {
        // Thin wrapper so callers reach the router through this class only.
        return Request.build(url);
    }

    @NonNull
    public static IRegister routerStore(RouterKey key, IRouterHandler router) {
        return RouterStore.register(key, router);

    }

    public static Application application(){
        return ApplicationHolder.getApplication();
    }

    @NonNull
    public static <T> IRegister storeValue(ServiceKey<T> key, T value) {
        return RouterStore.register(key, value);
    }

    /**
     * Must run before application() is used, since that reads the holder set here.
     */
    public static void init(Application application) {
        ApplicationHolder.setApplication(application);
        // Registers this process under the "host" key with the router store.
        RouterStore.checkAndLoad("host", true);
    }
}
