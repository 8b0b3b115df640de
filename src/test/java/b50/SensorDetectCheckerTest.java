package b50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.model.Location;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import c50.SensorDetectHolder;
import sc0.GpsSample;

public class SensorDetectCheckerTest {

    @After
    public void tearDown() {
        SensorDetectHolder.sensorDetectModel = null;
    }

    /** Locations go to the loaded sensor-detect model as GPS samples; without a model they are dropped. */
    @Test
    public void feedsLocationsToTheLoadedModel() {
        SensorDetectChecker checker = new SensorDetectChecker();
        Location l = new Location();
        l.setTimeStamp(1000L);
        l.setAccuracy(8f);
        l.setBearing(90f);
        l.setSpeed(12f);
        checker.onData(l);

        List<GpsSample> fed = new ArrayList<>();
        SensorDetectHolder.sensorDetectModel = fed::add;
        checker.onData(l);
        assertEquals(1, fed.size());
        assertEquals(8.0, fed.get(0).accuracy, 0.0);
        assertEquals(90.0, fed.get(0).bearing, 0.0);
        assertEquals(12.0, fed.get(0).speed, 0.0);
        assertEquals(1000L, fed.get(0).timestamp);

        assertTrue(checker.isSceneSupported(3));
        assertFalse(checker.isSceneSupported(1));
    }
}
