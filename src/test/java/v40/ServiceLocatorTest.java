package v40;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import t40.PluginHost;

/** Services come from the host bundle's context; without a host bundle, context or registration the answer is null. */
public class ServiceLocatorTest {

    @After
    public void tearDown() {
        PluginHost.getInstance().setBundle(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> answer.apply(m.getName(), args));
    }

    @Test
    public void findsServicesInTheHostBundle() {
        assertNull(ServiceLocator.getService(Runnable.class));

        Runnable service = () -> { };
        Map<Object, Object> registered = new HashMap<>();
        ServiceReference<?> ref = proxy(ServiceReference.class, (m, a) -> m.equals("hashCode") ? 1 : null);
        registered.put(Runnable.class, ref);
        BundleContext context = proxy(BundleContext.class, (m, a) -> {
            if (m.equals("getServiceReference")) {
                return registered.get(a[0]);
            }
            return m.equals("getService") && a[0] == ref ? service : null;
        });
        boolean[] hasContext = {false};
        Bundle bundle = proxy(Bundle.class, (m, a) -> m.equals("getBundleContext") && hasContext[0] ? context : null);
        PluginHost.getInstance().setBundle(bundle);
        assertNull(ServiceLocator.getService(Runnable.class));

        hasContext[0] = true;
        assertSame(service, ServiceLocator.getService(Runnable.class));
        assertNull(ServiceLocator.getService(Comparable.class));
    }
}
