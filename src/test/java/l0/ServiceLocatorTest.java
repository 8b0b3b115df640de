package l0;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.sdk.business.api.PermissionService;

import org.junit.Test;

public class ServiceLocatorTest {

    /** The first registered implementation is found and kept; an unregistered interface gives null. */
    @Test
    public void findsAndCachesRegisteredImplementation() {
        ServiceLocator locator = new ServiceLocator();
        PermissionService s = locator.getService(PermissionService.class);
        assertNotNull(s);
        assertSame(s, locator.getService(PermissionService.class));
        assertNull(locator.getService(Runnable.class));
    }
}
