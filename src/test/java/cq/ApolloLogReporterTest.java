package cq;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Toggle-store log records become "apollo_log" events; error records without key or value are dropped. */
@RunWith(RobolectricTestRunner.class)
public class ApolloLogReporterTest {

    @Test
    public void logsAndErrorsBecomeEvents() {
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        int before = events.size();
        ApolloLogReporter.reportLog(new ApolloLog().put("toggle", "nav_voice").put("allow", 1));
        ApolloLogReporter.reportError(new ApolloErrorLog("fetch", "timeout"));
        ApolloLogReporter.reportError(new ApolloErrorLog("fetch", null));
        ApolloLogReporter.reportError(new ApolloErrorLog(null, "x"));

        events = BusinessTrackerHub.getInstance().getRecentEvents();
        BusinessTrackerHub.Event log = events.get(events.size() - 2);
        BusinessTrackerHub.Event error = events.get(events.size() - 1);
        assertEquals("apollo_log", log.eventId);
        assertEquals("nav_voice", log.params.get("toggle"));
        assertEquals(1, log.params.get("allow"));
        assertEquals("apollo_error", error.eventId);
        assertEquals("timeout", error.params.get("fetch"));
        assertEquals(Math.min(before + 2, events.size()), events.size());
    }
}
