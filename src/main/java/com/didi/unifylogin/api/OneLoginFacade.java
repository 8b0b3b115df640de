/*
 * Holds the process-wide login service references. Each static field is filled once at class load
 * by looking up its interface in the ServiceRegistry, and the getters return the current
 * references. The longer init replaces all five with implementations the caller supplies, and the
 * getters return those from then on.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

import registry.ServiceRegistry;

public class OneLoginFacade {
    public static final String TAG = "OneLoginFacade";
    /**
     * Any of these may be null when no implementation is registered for its interface.
     */
    public static ILoginActionApi actionApi = createApi(ILoginActionApi.class);
    public static ILoginStoreApi storeApi = createApi(ILoginStoreApi.class);
    public static ILoginFunctionApi functionApi = createApi(ILoginFunctionApi.class);
    public static ILoginConfigApi configApi = createApi(ILoginConfigApi.class);
    public static ILoginFacade facade = createApi(ILoginFacade.class);

    // Resolves the registered implementation of the given interface, or null when none is bound
    public static <S> S createApi(Class<S> cls) {
        ServiceRegistry serviceRegistry = ServiceRegistry.lookup(cls);
        if (serviceRegistry == null) {
            return null;
        }
        return (S) serviceRegistry.get();
    }

    public static ILoginFunctionApi getFunctionApi() {
        return functionApi;
    }

    public static ILoginStoreApi getStoreApi() {
        return storeApi;
    }

    public static ILoginActionApi getActionApi() {
        return actionApi;
    }

    public static ILoginConfigApi getConfigApi() {
        return configApi;
    }

    public static void init(@NonNull Context context, @NonNull LoginInitParam loginInitParam) {
        // Requires a bound ILoginFacade, since it calls init on the static facade directly.
        facade.init(context, loginInitParam);
    }

    public static void init(@NonNull Context context, @NonNull LoginInitParam loginInitParam, ILoginActionApi iLoginActionApi, ILoginStoreApi iLoginStoreApi, ILoginFunctionApi iLoginFunctionApi, ILoginConfigApi iLoginConfigApi, ILoginFacade iLoginFacade) {
        actionApi = iLoginActionApi;
        storeApi = iLoginStoreApi;
        functionApi = iLoginFunctionApi;
        configApi = iLoginConfigApi;
        facade = iLoginFacade;
        // Initialization runs on the passed facade after the assignments, so the static references
        // already point at the injected objects.
        iLoginFacade.init(context, loginInitParam);
    }
}
