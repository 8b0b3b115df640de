package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import vdr.TrackConfig;

/** Sensor frequency reports once per 15-minute window; VDR events go out by their sample rate. */
@RunWith(RobolectricTestRunner.class)
public class SensorTrackingTest {

    static List<String> sent() {
        return ShadowLog.getLogsForTag("Omega").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Before
    public void setUp() {
        ShadowLog.clear();
        TrackConfig.clear();
        SensorStats.lastOmegaUploadTime = 0;
        SensorStats.reset();
    }

    @After
    public void tearDown() {
        TrackConfig.clear();
    }

    @Test
    public void sensorRatioIsReportedOncePerWindow() {
        SensorStats.uploadReport();
        SensorStats.uploadIfIntervalElapsed(1_000L);
        assertTrue(sent().isEmpty());
        for (int i = 0; i < 45000; i++) {
            SensorStats.incrementAcc();
        }
        SensorStats.incrementGyro();
        SensorStats.uploadIfIntervalElapsed(1_000L + SensorStats.OG_UPLOAD_SAMPLE_TIME_MS - 1);
        assertTrue(sent().isEmpty());
        SensorStats.uploadIfIntervalElapsed(1_000L + SensorStats.OG_UPLOAD_SAMPLE_TIME_MS);
        assertEquals(1, sent().size());
        String report = sent().get(0);
        assertTrue(report, report.contains(SensorStats.OG_SENSOR_INTERRUPTION));
        assertTrue(report, report.contains("45000,90000") && report.contains("0.5"));
        assertEquals(0, SensorStats.accRealNumber);

        TrackConfig.setOmegaEnabled(false);
        SensorStats.track(SensorStats.OG_SENSOR_REGISTER_STATUS, new HashMap<>());
        assertEquals(1, sent().size());
    }

    @Test
    public void vdrEventsFollowSampleRateAndSensorsSplitByType() {
        TrackConfig.setSampleRate("vdrsdk_filter_invalid_loc", 0);
        Analytics.reportInvalidLocation(new HashMap<>());
        assertTrue(sent().isEmpty());
        Analytics.reportGpsBearingChange(null);
        assertEquals(1, sent().size());
        assertTrue(sent().get(0).contains("vdr_change_gps_bearing"));

        Map<Integer, String> sensors = new TreeMap<>();
        sensors.put(1, "acc");
        sensors.put(4, "gyro");
        sensors.put(65537, "hall");
        assertEquals("1;4;", Analytics.formatCommonSensors(sensors));
        assertEquals("65537,hall;", Analytics.formatPrivateSensors(sensors));
        assertTrue(Analytics.isSampledPermille(1000) && !Analytics.isSampled(0));
    }
}
