package bitmapcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LruMapTest {

    /**
     * A one-entry map evicts its only entry for a new key, a removed key leaves the list too, and
     * an empty map prints.
     */
    @Test
    public void evictsTheOnlyEntryAndForgetsRemovedKeys() {
        LruMap<String, Integer> one = new LruMap<>(1);
        one.put("a", 1);
        one.put("b", 2);
        assertNull(one.get("a"));
        assertEquals(Integer.valueOf(2), one.get("b"));
        assertEquals(1, one.size());

        LruMap<String, Integer> two = new LruMap<>(2);
        two.put("a", 1);
        two.put("b", 2);
        two.remove("a");
        two.put("c", 3);
        two.put("d", 4);
        assertEquals(2, two.size());
        assertNull(two.get("b"));
        assertEquals(Integer.valueOf(3), two.get("c"));
        assertEquals(Integer.valueOf(4), two.get("d"));

        assertEquals("header: \n\ntail: \n\n", new LruMap<String, Integer>(1).toString());
    }
}
