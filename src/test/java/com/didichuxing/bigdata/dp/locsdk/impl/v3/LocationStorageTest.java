package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The store of the current fix and its history. */
@RunWith(RobolectricTestRunner.class)
public class LocationStorageTest {

    private static DIDILocation fix(double lng, long time) {
        DIDILocation l = new DIDILocation();
        l.setLatitude(48.85);
        l.setLongitude(lng);
        l.setAccuracy(10f);
        l.setTime(time);
        return l;
    }

    /**
     * Every update becomes the current fix, but only a changed position enters the history, which
     * keeps the newest 20; a current fix older than 30 s is marked invalid.
     */
    @Test
    public void historyKeepsTheNewestChangedFixes() {
        DIDILocationManager.getInstance(RuntimeEnvironment.getApplication());
        LocationStorage storage = LocationStorage.getInstance();
        storage.initMonitorManager(RuntimeEnvironment.getApplication());
        storage.recentLocations.clear();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 25; i++) {
            storage.updateCurrentLocation(fix(2.0 + i * 0.001, now), "test");
        }
        DIDILocation same = fix(2.0 + 24 * 0.001, now);
        storage.updateCurrentLocation(same, "test");
        assertSame(same, storage.getCurrentLocation());

        List<DIDILocation> recent = storage.getRecentLocations(100);
        assertEquals(20, recent.size());
        assertEquals(2.005, recent.get(0).getLongitude(), 1e-9);
        assertEquals(2.024, recent.get(19).getLongitude(), 1e-9);
        assertEquals(2, storage.getRecentLocations(2).size());
        assertEquals(2.023, storage.getRecentLocations(2).get(0).getLongitude(), 1e-9);

        assertTrue(storage.getCurrentLocation().isValid());
        storage.updateCurrentLocation(fix(3.0, now - 31_000), "test");
        assertFalse(storage.getCurrentLocation().isValid());
    }
}
