package n90;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.api.HostConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** After set-up every event carries the app's package, the virtual package, company id, an empty channel and source_type 2. */
@RunWith(RobolectricTestRunner.class)
public class OmegaInitializerTest {

    @Test
    public void eventsCarryTheCommonParams() {
        OmegaInitializer.initialize(RuntimeEnvironment.getApplication());
        assertEquals(HostConfig.getInstance().getOmegaHost(), BusinessTrackerHub.getInstance().getConfig().getOmegaHost());

        BusinessTrackerHub.getInstance().track("after_setup");
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        Map<String, Object> params = events.get(events.size() - 1).params;
        assertEquals(AppInfo.getInstance().getPackageName(), params.get("package"));
        assertEquals("com.example.driver.fictitious", params.get("virtual_package"));
        assertEquals(AppInfo.getInstance().getCompanyId(), params.get("company_id"));
        assertEquals("", params.get("channel"));
        assertEquals(2, params.get("source_type"));
    }
}
