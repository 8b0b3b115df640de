// Stand-in for the native VDR (dead-reckoning) engine: keeps what it is fed; with no inertial fusion here,
// its VDR location is the last satellite fix it was given (source 1), none before the first or after reset.
package xy;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.HashMap;
import java.util.Map;

public class VdrEngine {
    private static final VdrEngine SHARED = new VdrEngine();

    public volatile boolean running;
    public volatile long intervalMs;
    public volatile String orderId = "";
    public volatile int driverState = -1;
    public volatile int mode;
    public volatile int sensorMode;
    public volatile int locationMode;
    public volatile String sessionId;
    public volatile String mark;
    public volatile Location lastLocation;
    public volatile FLPPosition lastPosition;
    public volatile VDRLinkInfo linkInfo;
    public volatile GeoPoint[] roadPoints;
    public volatile String lastNmea;
    public volatile GnssStatus lastGnssStatus;
    public volatile GpsStatus lastGpsStatus;
    public volatile long sensorSamples;
    public volatile long measurementEvents;
    public volatile long rawBytes;
    public final Map<String, String> config = new HashMap<>();

    public static VdrEngine getInstance() {
        return SHARED;
    }

    public static VdrEngine create(Context context, Handler handler, boolean enabled) {
        return new VdrEngine();
    }

    public void init(Context context) {
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void start() {
        running = true;
    }

    /** Stops the engine. */
    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        reset();
    }

    /** An NMEA sentence. */
    public void onNmea(String nmea, long timestamp) {
        lastNmea = nmea;
    }

    public void onGnssMeasurements(GnssMeasurementsEvent event, boolean first) {
        measurementEvents++;
    }

    /** Raw sensor bytes. */
    public void i(byte[] data, long[] timestamps, long size) {
        rawBytes += size;
    }

    public void feedSensors(float ax, float ay, float az, int count, long ts) {
        sensorSamples += Math.max(count, 1);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDriverState(int driverState) {
        this.driverState = driverState;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTransportMode(int mode) {
        this.mode = mode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSensorMode(int mode) {
        this.sensorMode = mode;
    }

    public void setLocationMode(int mode) {
        this.locationMode = mode;
    }

    /** A satellite fix. */
    public void f(Location location) {
        onLocation(location);
    }

    public void onLocation(Location location) {
        lastLocation = location;
    }

    public void onPosition(FLPPosition position) {
        lastPosition = position;
    }

    /** GPS status. */
    public void h(GpsStatus status) {
        lastGpsStatus = status;
    }

    /** GNSS status. */
    public void onGnssStatus(GnssStatus status) {
        lastGnssStatus = status;
    }

    public void setRoadPoints(GeoPoint[] points) {
        roadPoints = points;
    }

    public void setLinkInfo(VDRLinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void updateConfig(boolean debug, Map<String, String> configMap) {
        if (configMap != null) {
            config.putAll(configMap);
        }
    }

    public void flush() {
    }

    public void reset() {
        lastLocation = null;
        lastPosition = null;
    }

    public DidiVDRLocation getVdrLocation() {
        Location fix = lastLocation;
        if (fix == null) {
            return null;
        }
        DidiVDRLocation out = new DidiVDRLocation();
        out.pos[0] = fix.getLongitude();
        out.pos[1] = fix.getLatitude();
        out.pos[2] = fix.getAltitude();
        out.posa[0] = fix.getAccuracy();
        out.s = fix.getSpeed();
        out.vdr_bearing = fix.getBearing();
        out.ts = fix.getTime();
        out.ts_elapsed_realtime = SystemClock.elapsedRealtime();
        out.localTime = System.currentTimeMillis();
        out.src = 1;
        return out;
    }
}
