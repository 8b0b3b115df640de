package belrirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** This app's package is none of the listed ones: it keeps the vendor asked for; the navi feature comes from the toggle's payload. */
@RunWith(RobolectricTestRunner.class)
public class BelriRelHelperTest {

    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @Before
    public void setUp() throws InterruptedException {
        StartUp.await();
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
        store.notifyStateChanged();
    }

    @Test
    public void vendorFollowsTheRequestAndNaviFeatureTheToggle() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(MapVendor.GOOGLE, BelriRelHelper.resolveVendor(MapVendor.GOOGLE, context));
        assertEquals(MapVendor.DIDI, BelriRelHelper.resolveVendor(null, context));
        assertFalse(BelriRelHelper.isGoogleTileEnabled(context));

        store.toggles = ApolloImpl.parse("{\"didimap_android_hwi_navi_feature_toggle\": {\"allow\": 1, \"params\":"
                + " {\"NAVI_FEATURE\": \"lane,speed\"}}}");
        store.notifyStateChanged();
        assertEquals("lane,speed", BelriRelHelper.getNaviFeature());
        store.toggles = ApolloImpl.parse("{\"didimap_android_hwi_navi_feature_toggle\": {\"allow\": 0, \"params\":"
                + " {\"NAVI_FEATURE\": \"lane,speed\"}}}");
        store.notifyStateChanged();
        assertEquals("", BelriRelHelper.getNaviFeature());
    }
}
