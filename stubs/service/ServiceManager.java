// Stand-in for the service framework's manager: gives the first registered implementation (META-INF/services) of a type.
package service;

import spi.ServiceLoader;

public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** The first implementation registered for the type, or null when none is. */
    public <T> T getService(Class<T> type) {
        return ServiceLoader.load(type).get();
    }

    /** The signed-in session: the registered ServiceHandle, else one over the app's sign-in token. */
    public ServiceHandle getServiceHandle() {
        ServiceHandle handle = getService(ServiceHandle.class);
        return handle != null ? handle : () -> com.didi.sdk.business.api.LoginInfo.getInstance().getToken();
    }
}
