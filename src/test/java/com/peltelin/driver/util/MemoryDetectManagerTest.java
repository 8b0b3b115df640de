package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoryDetectManagerTest {

    @After
    public void tearDown() {
        MemoryDetectManager.stopTimer();
    }

    private static List<BusinessTrackerHub.Event> memoryEvents() {
        List<BusinessTrackerHub.Event> out = new ArrayList<>();
        for (BusinessTrackerHub.Event e : BusinessTrackerHub.instance().getRecentEvents()) {
            if ("tech_hh_app_memory_state_bt".equals(e.eventId)) {
                out.add(e);
            }
        }
        return out;
    }

    /** With the toggle open, each polling interval reports the memory state again until stopped. */
    @Test
    public void reportsEveryIntervalWhileToggleOpen() {
        Apollo.init(RuntimeEnvironment.getApplication());
        ((ApolloImpl) Apollo.apollo).toggles = ApolloImpl.parse(
                "{\"hhdriver_memory_detect_toggle\": {\"allow\": 1, \"params\": {\"polling_interval_time\": 2}}}");
        int before = memoryEvents().size();

        MemoryDetectManager.startTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(before, memoryEvents().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        List<BusinessTrackerHub.Event> events = memoryEvents();
        assertEquals(before + 3, events.size());
        BusinessTrackerHub.Event last = events.get(events.size() - 1);
        assertTrue(((Double) last.params.get("total_mem")) >= 0);
        assertTrue(last.params.containsKey("current_page_name"));

        MemoryDetectManager.stopTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(before + 3, memoryEvents().size());
    }
}
