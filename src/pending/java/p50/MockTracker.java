package p50;

import android.content.Context;
import android.content.res.AssetManager;

import com.didichuxing.tracklib.SecurityTracker;
import com.didichuxing.tracklib.model.CCGPSIMU;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorsData;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replays recorded sensor and GPS data from an asset into SecurityTracker, pacing each stream by
 * its recorded timestamps.
 */
public class MockTracker {

    /**
     * Three fixed threads: one loads and converts, then the sensor and location senders run in
     * parallel on the other two.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(3, 3,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        public String prefix = "track-mock-thread";

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, prefix + "#" + counter.getAndIncrement());
            // Low priority so the replay threads yield to the app's own work.
            thread.setPriority(3);
            return thread;
        }
    });
    /**
     * Starts true so nothing replays before start(); the send loops check it before each sample
     * and exit once stop() sets it.
     */
    public volatile boolean stopped = true;

    /**
     * Incremented by each start(); send loops exit once it no longer matches their own session.
     */
    private final AtomicInteger session = new AtomicInteger();

    public static MockTracker getInstance() {
        return Holder.getInstance();
    }

    public void start(final Context context) {
        final int current = session.incrementAndGet();
        stopped = false;
        // Stops any running session first so start(2, false) always begins from a fresh state.
        SecurityTracker.getInstance().stop();
        SecurityTracker.getInstance().start(2, false);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // On a missing or unparsable asset this is null and nothing is replayed.
                final CCGPSIMU.CC_GPSIMU_DATA ccSensorGpsData = loadMockData(context);
                if (ccSensorGpsData != null) {
                    final Pair<List<SensorsData>, List<Location>> pair = convert(ccSensorGpsData);
                    // Both streams are submitted only after conversion finishes, since each needs
                    // the full list.
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            if (current == session.get()) {
                                sendSensors(pair.first);
                            }
                        }
                    });

                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            if (current == session.get()) {
                                sendLocations(pair.second);
                            }
                        }
                    });
                }
            }
        });
    }

    public void stop() {
        stopped = true;
        SecurityTracker.getInstance().stop();
    }

    /**
     * Reads the whole asset in one read call; returns null on any exception.
     */
    public final CCGPSIMU.CC_GPSIMU_DATA loadMockData(Context context) {
        try {
            AssetManager asset = context.getAssets();
            InputStream is = asset.open("mockData.txt");
            BufferedInputStream bis = new BufferedInputStream(is);
            // available() is used as the total asset size; the buffer is sized to it before a
            // single read.
            int count = bis.available();
            byte[] bytes = new byte[count];
            bis.read(bytes);
            return CCGPSIMU.CC_GPSIMU_DATA.parseFrom(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 传感器数据 模拟发送程序
     */
    public final void sendSensors(List<SensorsData> imudatas) {
        final int current = session.get();
        long last = 0L;
        long mark = 0L;
        for (SensorsData sensorsData : imudatas) {
            if (stopped || current != session.get()) {
                break;
            }

            // Recorded gap minus time already spent since the last send, e.g. timestamps 1000 and
            // 1050 with 10 ms elapsed sleep 40 ms.
            long interval = sensorsData.getTimeStamp() - last - (System.currentTimeMillis() - mark); // time for mock
            // Skipped for the first sample (mark is 0) and for gaps of 2 ms or less, so late
            // samples are sent at once.
            if (mark != 0L && interval > 2L) {
                try {
                    // An interrupt only cuts this sleep short; the loop keeps going until stopped
                    // is set.
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            SecurityTracker.getInstance().onSensorDataUpdate(sensorsData);
            mark = System.currentTimeMillis();
            last = sensorsData.getTimeStamp();
        }
    }

    /**
     * GPS 数据 模拟发送程序
     */
    public final void sendLocations(List<Location> locations) {
        final int current = session.get();
        long last = 0L;
        long mark = 0L;
        for (Location location : locations) {
            if (stopped || current != session.get()) {
                break;
            }
            // Same pacing as sendSensors: recorded gap minus time already elapsed, sleeping only
            // for gaps over 2 ms.
            long interval = location.getTimeStamp() - last - (System.currentTimeMillis() - mark); // time for mock
            if (mark != 0L && interval > 2L) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            SecurityTracker.getInstance().onLocationUpdate(location);
            mark = System.currentTimeMillis();
            last = location.getTimeStamp();
        }
    }

    /**
     * Rebuilds absolute samples from one base record plus per-sample deltas; each entry is the
     * previous entry plus its diff.
     */
    public Pair<List<SensorsData>, List<Location>> convert(CCGPSIMU.CC_GPSIMU_DATA ccSensorGpsData) {
        SensorsData baseSensor = new SensorsData();
        Location baseLocation = new Location();

        // Stored as integers scaled by 1000, e.g. 9810 becomes 9.81.
        baseSensor.getAcc().getData()[0] = ccSensorGpsData.getBase().getBaseAccX() / 1000.0;
        baseSensor.getAcc().getData()[1] = ccSensorGpsData.getBase().getBaseAccY() / 1000.0;
        baseSensor.getAcc().getData()[2] = ccSensorGpsData.getBase().getBaseAccZ() / 1000.0;

        baseSensor.getGyro().getData()[0] = ccSensorGpsData.getBase().getBaseGyroX() / 1000.00;
        baseSensor.getGyro().getData()[1] = ccSensorGpsData.getBase().getBaseGyroY() / 1000.00;
        baseSensor.getGyro().getData()[2] = ccSensorGpsData.getBase().getBaseGyroZ() / 1000.00;

        // Magnetometer values use a scale of 10, not 1000.
        baseSensor.getMagn().getData()[0] = ccSensorGpsData.getBase().getBaseMagnX() / 10.0;
        baseSensor.getMagn().getData()[1] = ccSensorGpsData.getBase().getBaseMagnY() / 10.0;
        baseSensor.getMagn().getData()[2] = ccSensorGpsData.getBase().getBaseMagnZ() / 10.0;

        baseSensor.setTimeStamp(ccSensorGpsData.getBase().getBaseSensorTimestamp());
        // Coordinates are scaled by 1000 here as well.
        baseLocation.setLatitude(ccSensorGpsData.getBase().getBaseLat() / 1000.0);
        baseLocation.setLongitude(ccSensorGpsData.getBase().getBaseLng() / 1000.0);
        baseLocation.setTimeStamp(ccSensorGpsData.getBase().getBaseGpsTimestamp());

        List<SensorsData> sensorsDatas = new ArrayList<SensorsData>();
        List<Location> locations = new ArrayList<Location>();
        // The base record is the first element of each list, so both lists always contain at least
        // one entry.
        sensorsDatas.add(baseSensor);
        locations.add(baseLocation);

        SensorsData lastSensor = baseSensor;
        Location lastLocation = baseLocation;

        for (CCGPSIMU.CC_IMU_DATA diffSensor : ccSensorGpsData.getSensorList()) {
            SensorsData sensorsData = new SensorsData();
            // Deltas accumulate, e.g. base 9.81 plus a diff of 20 gives 9.83.
            sensorsData.getAcc().getData()[0] = lastSensor.getAcc().getData()[0] + diffSensor.getAccDiffX() / 1000.0;
            sensorsData.getAcc().getData()[1] = lastSensor.getAcc().getData()[1] + diffSensor.getAccDiffY() / 1000.0;
            sensorsData.getAcc().getData()[2] = lastSensor.getAcc().getData()[2] + diffSensor.getAccDiffZ() / 1000.0;
            sensorsData.getGyro().getData()[0] = lastSensor.getGyro().getData()[0] + diffSensor.getGyroDiffX() / 1000.0;
            sensorsData.getGyro().getData()[1] = lastSensor.getGyro().getData()[1] + diffSensor.getGyroDiffY() / 1000.0;
            sensorsData.getGyro().getData()[2] = lastSensor.getGyro().getData()[2] + diffSensor.getGyroDiffZ() / 1000.0;
            sensorsData.getMagn().getData()[0] = lastSensor.getMagn().getData()[0] + diffSensor.getMagnDiffX() / 10.0;
            sensorsData.getMagn().getData()[1] = lastSensor.getMagn().getData()[1] + diffSensor.getMagnDiffY() / 10.0;
            sensorsData.getMagn().getData()[2] = lastSensor.getMagn().getData()[2] + diffSensor.getMagnDiffZ() / 10.0;
            sensorsData.setTimeStamp(lastSensor.getTimeStamp() + diffSensor.getTimediff());
            sensorsDatas.add(sensorsData);

            lastSensor = sensorsData; // Update reference value
        }

        for (CCGPSIMU.CC_GPS_DATA diffGPS : ccSensorGpsData.getGpsList()) {
            Location location = new Location();
            location.setAccuracy(diffGPS.getAccuracy());
            location.setBearing(diffGPS.getBearing()); // 北偏角
            // Speed is stored scaled by 100, e.g. 1250 becomes 12.5.
            location.setSpeed(diffGPS.getSpeed() / 100f);
            // Provider code 0 maps to "gps"; every other code maps to "others".
            String provider = diffGPS.getProvider() == 0 ? "gps" : "others";
            location.setProvider(provider);

            // Only latitude, longitude and time are cumulative; accuracy, bearing and speed are
            // taken from each record as it stands.
            location.setLatitude(lastLocation.getLatitude() + diffGPS.getLatDiff() / 1000.0);
            location.setLongitude(lastLocation.getLongitude() + diffGPS.getLngDiff() / 1000.0);
            location.setTimeStamp(lastLocation.getTimeStamp() + diffGPS.getTimediff());
            locations.add(location);

            lastLocation = location;
        }

        return new Pair<List<SensorsData>, List<Location>>(sensorsDatas, locations);
    }

    /**
     * Lazy holder: INSTANCE is created when Holder is first used.
     */
    public static final class Holder {
        public static final MockTracker INSTANCE = new MockTracker();

        public static MockTracker getInstance() {
            return INSTANCE;
        }
    }

}
