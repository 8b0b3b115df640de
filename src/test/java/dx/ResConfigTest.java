package dx;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import report.DownloadReporter;

@RunWith(RobolectricTestRunner.class)
public class ResConfigTest {

    private final ApolloImpl store = (ApolloImpl) Apollo.apollo;
    private final Map<String, ToggleImpl> shipped = store.toggles;

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    /**
     * Without the toggle the built-in list is used and downloads are reported; a toggle that turns
     * tracking off and lists bad JSON gives an empty list and no more reports.
     */
    @Test
    public void defaultsWithoutTheToggleAndBadListGivesNone() {
        store.toggles = ApolloImpl.parse("{}");
        assertEquals(List.of(), ResConfig.INSTANCE.getResList());
        DownloadReporter.report("tts_voice", 1, 0);
        assertEquals(1, reports());

        store.toggles = ApolloImpl.parse("{\"Android_detect_res_download\": {\"allow\": 1, \"params\": "
                + "{\"resEnableTrack\": 0, \"resList\": \"[{oops\"}}}");
        assertEquals(List.of(), ResConfig.INSTANCE.getResList());
        DownloadReporter.report("tts_voice", 1, 0);
        assertEquals(1, reports());
    }

    private static int reports() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            n += item.msg.contains(DownloadReporter.EVENT_ID) ? 1 : 0;
        }
        return n;
    }
}
