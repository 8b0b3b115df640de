package v40;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import t40.PluginHost;

/**
 * Description: 服务定位器
 */
public final class ServiceLocator {

    /**
     * Returns null if any step is missing: the bundle, its context, the reference or the service.
     * The cast is unchecked, so a service of the wrong type fails only where the caller uses it.
     */
    public static final <T> T getService(Class<T> clazz) {
        // Get host bundle context
        Bundle bundle = PluginHost.getInstance().getBundle();

        if (bundle == null) {
            return null;
        }

        BundleContext bundleContext = bundle.getBundleContext();
        if (null == bundleContext) {
            return null;
        }

        ServiceReference ref = bundleContext.getServiceReference(clazz);

        if (null == ref) {
            return null;
        }

        Object service = bundleContext.getService(ref);

        if (null != service) {
            return (T) service;
        }

        return null;
    }
}
