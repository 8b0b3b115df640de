package h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.GnssStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GnssStatusHistoryTest {

    @After
    public void tearDown() {
        GnssStatusHistory.getInstance().clear();
        GnssStatusHistory.getInstance().setCapacity(1);
    }

    /**
     * A GNSS status becomes one snapshot of every satellite (svid, C/N0, angles, flags); the
     * history keeps the newest snapshots up to its capacity and hands out a copy.
     */
    @Test
    public void statusIsSnapshottedAndTheNewestAreKept() {
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 41.5f, 30f, 120f, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 12, 18f, 10f, 300f, false, false, false, false, 0, false, 0)
                .build();
        GnssStatusInfo info = new GnssStatusInfo(status, 5000L);
        assertEquals(5000L, info.getElapsedRealtime());
        List<GnssStatusInfo.GnssSatelliteInfo> sats = info.getSatellites();
        assertEquals(2, sats.size());
        assertEquals(7, sats.get(0).prn);
        assertEquals(41.5f, sats.get(0).snr, 0.01);
        assertEquals(120f, sats.get(0).getAzimuth(), 0.01);
        assertTrue(sats.get(0).isUsedInFix() && sats.get(0).hasEphemeris && sats.get(0).hasAlmanac);
        assertFalse(sats.get(1).isUsedInFix());
        assertEquals(10f, sats.get(1).getElevation(), 0.01);

        GnssStatusHistory history = GnssStatusHistory.getInstance();
        history.add(info);
        GnssStatusInfo second = new GnssStatusInfo(status, 6000L);
        history.add(second);
        assertEquals(1, history.getHistory().size());
        assertSame(second, history.getHistory().get(0));

        history.setCapacity(2);
        GnssStatusInfo third = new GnssStatusInfo(status, 7000L);
        history.add(third);
        history.getHistory().clear();
        assertEquals(List.of(second, third), history.getHistory());
    }
}
