package j60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import k60.SuffixPreferences;

/** The domain-suffix services are found through their registration; the suffix is kept in prefs. */
@RunWith(RobolectricTestRunner.class)
public class DomainServiceManagerTest {

    @Test
    public void registeredServiceIsLoadedUnderItsAlias() {
        DomainServiceManager manager = new DomainServiceManager();
        manager.loadServices();
        assertTrue(manager.services.get("globalapi") instanceof ApiDomainService);
    }

    @Test
    public void suffixDefaultsToGAndOnlyValidValuesAreSaved() {
        Context context = RuntimeEnvironment.getApplication();
        DomainSuffix.cachedSuffix = null;
        DomainServiceManager manager = new DomainServiceManager();
        assertEquals("g", manager.getSuffix(context));

        DomainSuffix.cachedSuffix = null;
        assertFalse(manager.saveSuffix(context, ""));
        assertTrue(manager.saveSuffix(context, "br"));
        DomainSuffix.cachedSuffix = null;
        assertEquals("br", manager.getSuffix(context));
        assertEquals("br", SuffixPreferences.get(context, DomainSuffix.SP_KEY_DOMAIN_SUFFIX, null));
    }
}
