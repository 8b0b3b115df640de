package d50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.model.Location;

import org.junit.Test;

import java.util.List;

public class CacheCollectionTest {

    static Location at(long t) {
        Location l = new Location();
        l.setTimeStamp(t);
        return l;
    }

    /**
     * Items older than the window are evicted as new ones come; a repeated timestamp is dropped when
     * duplicates are not allowed, and so is one that follows the last within the interval.
     */
    @Test
    public void keepsTheWindowAndFiltersRepeats() {
        long now = System.currentTimeMillis();
        CacheCollection<Location> cache = new CacheCollection<>(10_000L, false);
        cache.add(at(now - 20_000));
        cache.add(at(now - 5_000));
        assertEquals(1, cache.size());
        assertEquals(now - 5_000, cache.peek().getTimeStamp());

        cache.add(at(now - 5_000));
        assertEquals(1, cache.size());

        cache.setDuplicateIntervalMillis(1_000L);
        cache.add(at(now - 4_500));
        cache.add(at(now - 3_000));
        assertEquals(2, cache.size());

        List<Location> between = cache.getBetween(now - 4_000, now);
        assertEquals(1, between.size());
        assertEquals(now - 3_000, between.get(0).getTimeStamp());
        assertTrue(cache.getBetween(now, now - 1).isEmpty());
        assertEquals(2, cache.drainAll().size());
        assertTrue(cache.isEmpty());
    }

    /** The bounded buffer drops its oldest items to make room and tells its listener which. */
    @Test
    public void boundedBufferEvictsTheOldest() {
        List<Integer> evicted = new java.util.ArrayList<>();
        BoundedBuffer<Integer> buffer = new BoundedBuffer<>(2, evicted::add);
        for (Integer i : new Integer[]{1, 2, null, 3, 4}) {
            buffer.add(i);
        }
        assertEquals(List.of(3, 4), buffer.toList());
        assertEquals(List.of(1, 2), evicted);
    }
}
