package j7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackInfoCacheTest {

    /**
     * Page and trip id hold one value each; VDR locations queue up to 3600, the oldest dropped
     * first, and drain hands them out oldest first; other types are ignored.
     */
    @Test
    public void valuesAreKeptAndVdrLocationsQueueBounded() {
        TrackInfoCache cache = TrackInfoCache.getInstance();
        cache.drain(TrackInfoCache.INFO_TYPE_VDR_LOCATION, Integer.class, Integer.MAX_VALUE);
        cache.put(TrackInfoCache.INFO_TYPE_NAVI_TRIPID, "trip-1");
        cache.put(TrackInfoCache.INFO_TYPE_NAVI_TRIPID, "trip-2");
        cache.put(TrackInfoCache.INFO_TYPE_APPPAGE, "home");
        cache.put(0x2000, "unknown");
        assertEquals("trip-2", cache.get(TrackInfoCache.INFO_TYPE_NAVI_TRIPID));
        assertEquals("home", cache.get(TrackInfoCache.INFO_TYPE_APPPAGE));
        assertNull(cache.get(0x2000));

        for (int i = 0; i < TrackInfoCache.MAX_VDR_LOCATION_COUNT + 5; i++) {
            cache.put(TrackInfoCache.INFO_TYPE_VDR_LOCATION, i);
        }
        assertEquals(TrackInfoCache.MAX_VDR_LOCATION_COUNT, cache.queueSize(TrackInfoCache.INFO_TYPE_VDR_LOCATION));
        List<Integer> first = cache.drain(TrackInfoCache.INFO_TYPE_VDR_LOCATION, Integer.class, 3);
        assertEquals(List.of(5, 6, 7), first);
        assertEquals(TrackInfoCache.MAX_VDR_LOCATION_COUNT - 3, cache.queueSize(TrackInfoCache.INFO_TYPE_VDR_LOCATION));
        assertEquals(TrackInfoCache.MAX_VDR_LOCATION_COUNT - 3,
                cache.drain(TrackInfoCache.INFO_TYPE_VDR_LOCATION, Integer.class, Integer.MAX_VALUE).size());
    }
}
