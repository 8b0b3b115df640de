package com.sdk.poibase.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The POI stores keep typed values on the app's files, apart per store id. */
@RunWith(RobolectricTestRunner.class)
public class PoiStoreTest {

    public static class Poi {
        public String name;

        public Poi(String name) {
            this.name = name;
        }
    }

    @Test
    public void valuesOutliveTheInstanceAndStayApartPerStore() {
        Context context = RuntimeEnvironment.getApplication();
        // the store is one per process: one an earlier test made keeps that test's application
        PoiStore.instance = null;
        PoiStore store = PoiStore.getInstance(context);
        store.putLong("lastTime", 1700000000123L);
        store.putInt("count", 7);
        store.putBoolean("shown", true);
        store.putObject("pois", Arrays.asList(new Poi("a"), new Poi("b")));
        store.putObject("none", null);

        // A fresh store of the same id reads the values back from disk.
        PoiStore again = new PoiStore(context);
        assertEquals(1700000000123L, again.getLongValue("lastTime", 0));
        assertEquals(7, again.getIntValue("count", 0));
        assertTrue(again.getBooleanValue("shown", false));
        List<Poi> pois = again.getList("pois", Poi.class);
        assertEquals("b", pois.get(1).name);
        assertNull(again.getRaw("none"));

        // Defaults: missing keys and values that don't parse as the asked type.
        again.putString("bad", "x1");
        assertEquals(42, again.getIntValue("bad", 42));
        assertEquals(-1L, again.getLongValue("missing", -1L));
        assertFalse(again.getBooleanValue("bad", true));

        // The address store has its own id, so it doesn't see the POI store's keys.
        assertEquals(0, AddressPoiStore.getInstance(context).getIntValue("count", 0));

        // remove clears memory and file: no instance sees the key any more.
        again.remove("count");
        assertEquals(0, new PoiStore(context).getIntValue("count", 0));
    }

    @Test
    public void listsOfNumbersAndTextsComeBack() {
        PoiStore store = new PoiStore(RuntimeEnvironment.getApplication());
        store.putList("ids", Arrays.asList(3, 5));
        store.putList("names", Arrays.asList("a", "b"));
        assertEquals(Arrays.asList(3, 5), store.getList("ids", Integer.class));
        assertEquals(Arrays.asList("a", "b"), store.getList("names", String.class));
    }
}
