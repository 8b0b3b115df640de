package l1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.vdr.entity.DidiVDRLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arrival gaps of the engine's locations are kept until the 15-minute report window closes. */
@RunWith(RobolectricTestRunner.class)
public class LocRecAlgoOmegaUtilsTest {

    private static DidiVDRLocation at(long ts) {
        DidiVDRLocation location = new DidiVDRLocation();
        location.ts = ts;
        return location;
    }

    @Test
    public void longGapsAreKeptUntilTheWindowCloses() {
        LocRecAlgoOmegaUtils.resetUploadTimes();
        LocRecAlgoOmegaUtils.resetCounters();
        long t = 1_000_000L;
        LocRecAlgoOmegaUtils.onLocationReceived(at(t));
        LocRecAlgoOmegaUtils.onLocationReceived(at(t + 1000));
        LocRecAlgoOmegaUtils.onLocationReceived(at(t + 3000));
        assertEquals(3, LocRecAlgoOmegaUtils.locRecFromAlgoCount);
        assertEquals(1, LocRecAlgoOmegaUtils.delayInfoMap.size());
        assertEquals(Long.valueOf(2000), LocRecAlgoOmegaUtils.delayInfoMap.get(t + 1000));

        LocRecAlgoOmegaUtils.onLocationReceived(at(t + LocRecAlgoOmegaUtils.OG_UPLOAD_SAMPLE_TIME_MS));
        assertEquals(0, LocRecAlgoOmegaUtils.locRecFromAlgoCount);
        assertTrue(LocRecAlgoOmegaUtils.delayInfoMap.isEmpty());
        assertEquals(t + LocRecAlgoOmegaUtils.OG_UPLOAD_SAMPLE_TIME_MS, LocRecAlgoOmegaUtils.lastOmegaUploadTime);
    }
}
