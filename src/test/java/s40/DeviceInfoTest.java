package s40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.security.safecollector.DeviceInfoNameEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Device info: cached reads gated by the filter, and 1-in-50 sampled reads reported in batches. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @After
    public void tearDown() {
        DeviceInfoGuard.setFilter(null);
        DeviceInfoCache.model = "";
    }

    @Test
    public void readsDeviceAndAppInfo() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName(), DeviceInfo.getPackageNameFor(app));
        assertEquals(app.getPackageName(), DeviceInfo.getPackageName());
        assertEquals(Build.MODEL, DeviceInfo.getDeviceModel());
        assertEquals(app.getResources().getConfiguration().locale.getCountry(), DeviceInfo.getCountryCodeFor(app));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), String.valueOf(DeviceInfo.getSdkLevel()));
    }

    @Test
    public void filterDeniesUntilCachedThenCacheWins() {
        DeviceInfoCache.model = "";
        DeviceInfoGuard.setFilter(name -> name != DeviceInfoNameEnum.model);
        assertEquals("", DeviceInfo.getDeviceModel());
        assertEquals("", DeviceInfoCache.model);

        DeviceInfoGuard.setFilter(null);
        assertEquals(Build.MODEL, DeviceInfo.getDeviceModel());
        DeviceInfoGuard.setFilter(name -> false);
        assertEquals(Build.MODEL, DeviceInfo.getDeviceModel());
        // a throwing filter counts as a denial
        DeviceInfoCache.model = "";
        DeviceInfoGuard.setFilter(name -> { throw new IllegalStateException(); });
        assertEquals("", DeviceInfo.getDeviceModel());
    }

    @Test
    public void everyFiftiethReadIsSampledAndReportedInBatches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApolloImpl store = (ApolloImpl) Apollo.apollo;
        java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped = store.toggles;
        try {
            store.toggles = ApolloImpl.parse("{\"wsg_safe_collect\": {\"allow\": 1, \"params\": {\"reportedCount\": \"2\"}}}");
            DeviceInfo.sampleCount = 0;
            DeviceInfo.setCallCount(0);
            DeviceInfo.setReportBuffer(new StringBuffer());
            ShadowLog.clear();

            for (int i = 0; i < 99; i++) {
                DeviceInfo.getPackageNameFor(app);
            }
            DeviceInfo.executor.submit(() -> { }).get();
            assertEquals(1, DeviceInfo.getReportCount());
            assertTrue(reports().isEmpty());

            DeviceInfo.getPackageNameFor(app);
            DeviceInfo.executor.submit(() -> { }).get();
            List<String> reports = reports();
            assertEquals(1, reports.size());
            String report = reports.get(0);
            assertTrue(report, report.contains("key=packageName"));
            assertTrue(report, report.contains("caller=" + DeviceInfoTest.class.getName() + ".everyFiftiethReadIsSampledAndReportedInBatches"));
            assertEquals(0, DeviceInfo.getReportCount());

            // toggle off: sampled reads record nothing
            store.toggles = ApolloImpl.parse("{}");
            for (int i = 0; i < 100; i++) {
                DeviceInfo.getPackageNameFor(app);
            }
            DeviceInfo.executor.submit(() -> { }).get();
            assertEquals(0, DeviceInfo.getReportCount());
        } finally {
            store.toggles = shipped;
        }
    }

    private static List<String> reports() {
        return ShadowLog.getLogsForTag("Omega").stream().map(l -> l.msg)
                .filter(m -> m.contains("tech_wsg_safe_collect")).collect(Collectors.toList());
    }
}
