package b1;

import android.app.Application;

import androidx.annotation.NonNull;

import com.didi.drouter.router.hundredsixtynineeurcnd_2;
import com.didi.drouter.router.hundredsixtyninefpcud;
import com.didi.drouter.store.RouterStore;
import com.didi.drouter.store.hundredsixtyninelzbzc_2;
import com.didi.drouter.store.hundredsixtyninepjvdafsd_2;
import com.didi.drouter.store.hundredsixtyninexymaon_2;

import d1.ServiceRequest;

import e1.ApplicationHolder;

public class RouterHelper {
    @NonNull
    public static <T> ServiceRequest<T> service(Class<T> clazz) {
        return ServiceRequest.forClass(clazz);
    }

    @NonNull
    public static hundredsixtyninefpcud path(String url) {
        // Thin wrapper so callers reach the router through this class only.
        return hundredsixtyninefpcud.n(url);
    }

    @NonNull
    public static hundredsixtyninelzbzc_2 routerStore(hundredsixtyninepjvdafsd_2 key, hundredsixtynineeurcnd_2 router) {
        return RouterStore.hundredsixtyninecnmae(key, router);

    }

    public static Application application(){
        return ApplicationHolder.getApplication();
    }

    @NonNull
    public static <T> hundredsixtyninelzbzc_2 storeValue(hundredsixtyninexymaon_2<T> key, T value) {
        return RouterStore.hundredsixtyninesrujz(key, value);
    }

    /**
     * Must run before application() is used, since that reads the holder set here.
     */
    public static void init(Application application) {
        ApplicationHolder.setApplication(application);
        // Registers this process under the "host" key with the router store.
        RouterStore.hundredsixtyninepjvdafsd("host", true);
    }
}
