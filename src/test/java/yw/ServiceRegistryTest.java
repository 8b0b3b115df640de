package yw;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The registry finds the registered implementation once and keeps it; an unregistered type gives null. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    @Test
    public void findsAndCachesRegisteredServices() {
        AppInfo info = ServiceRegistry.getInstance().get(AppInfo.class);
        assertTrue(info instanceof provider.AppInfoImpl);
        assertSame(info, ServiceRegistry.getInstance().get(AppInfo.class));
        assertTrue(ServiceRegistry.getInstance().iterator(AppInfo.class).hasNext());
        assertNull(ServiceRegistry.getInstance().get(Runnable.class));
    }
}
