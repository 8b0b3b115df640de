package v;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The empty-map engine is found as the registered factory of the EMPTY_MAP vendor, and of no other. */
@RunWith(RobolectricTestRunner.class)
public class StubMapFactoryTest {

    @Test
    public void emptyVendorGetsTheEmptyEngine() {
        Map empty = new Map(RuntimeEnvironment.getApplication(), MapVendor.EMPTY_MAP);
        assertTrue(empty.getDelegate() instanceof EmptyMap);
        assertNull(new Map(RuntimeEnvironment.getApplication(), MapVendor.DIDI).getDelegate());
    }
}
