package provider;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.didi.flp.utils.FlpLogger;
import com.didi.flp.v3.LocationDataCenter;
import com.didi.flp.v3.VDRLocationPlugin;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraOriginGPSInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener;

public class VdrLocationHelper {
    public static DidiVDRLocation toDidiVdrLocation(DLocation location) {
        DidiVDRLocation didiVDRLocation = null;
        DLocationExtraVDRInfo extraInfo = location.getDLocationExtra(DLocationExtraVDRInfo.class);
        DLocationExtraOriginGPSInfo gpsInfo = location.getDLocationExtra(DLocationExtraOriginGPSInfo.class);
        // Both the VDR extra and the original-GPS extra are required. If either is missing, the
        // method returns null rather than a partial object.
        if (extraInfo != null && gpsInfo != null) {
            DidiVDRLocation didiVDRLocationTmp = new DidiVDRLocation();
            didiVDRLocationTmp.pos[0] = extraInfo.getLongitude();
            didiVDRLocationTmp.pos[1] = extraInfo.getLatitude();
            didiVDRLocationTmp.pos[2] = extraInfo.getAltitude();

            didiVDRLocationTmp.posa[0] = extraInfo.getHorizontalAccuracy();
            didiVDRLocationTmp.posa[1] = extraInfo.getVerticalAccuracy();

            didiVDRLocationTmp.a[0] = extraInfo.getVdrBearing();
            didiVDRLocationTmp.a[1] = extraInfo.getPitch();
            didiVDRLocationTmp.a[2] = extraInfo.getRoll();

            didiVDRLocationTmp.ac[0] = extraInfo.getVdrBearingConfidence();
            didiVDRLocationTmp.ac[1] = extraInfo.getPitchConfidence();
            didiVDRLocationTmp.ac[2] = extraInfo.getRollConfidence();

            didiVDRLocationTmp.as[0] = extraInfo.getVdrBearingSrc();
            didiVDRLocationTmp.as[1] = extraInfo.getPitchSrc();
            didiVDRLocationTmp.as[2] = extraInfo.getRollSrc();

            didiVDRLocationTmp.poss[0] = extraInfo.getHorizontalSrc();
            didiVDRLocationTmp.poss[1] = extraInfo.getVerticalSrc();

            didiVDRLocationTmp.s = extraInfo.getSpeed();
            didiVDRLocationTmp.sc = extraInfo.getSpeedConfidence();
            didiVDRLocationTmp.ss = extraInfo.getSpeedSrc();

            didiVDRLocationTmp.tg = extraInfo.getTimeGap();

            didiVDRLocationTmp.ts = extraInfo.getTimestampMs();
            // ts holds the fix's own timestamp from the extra, while ts_elapsed_realtime and
            // localTime record when this conversion ran, on the monotonic and wall clocks
            // respectively.
            didiVDRLocationTmp.ts_elapsed_realtime = SystemClock.elapsedRealtime();

            didiVDRLocationTmp.src = extraInfo.getVdrSource4Statistics();
            didiVDRLocationTmp.eskfSrc = extraInfo.getEskfSrc();

            // The bearing and its confidence are also stored in a[0] and ac[0]; both copies are
            // filled from the same getters.
            didiVDRLocationTmp.vdr_bearing = extraInfo.getVdrBearing();
            didiVDRLocationTmp.vdr_bearing_confidence = extraInfo.getVdrBearingConfidence();

            didiVDRLocationTmp.staticStatus = extraInfo.getStaticStatus();
            didiVDRLocationTmp.vdr_angle_diff = extraInfo.getVdrAngleDiff();
            didiVDRLocationTmp.vdr_recall_state = extraInfo.getVdrRecallState();

            didiVDRLocationTmp.confidence4Use = extraInfo.getVdrAllSceneConfidence4Use();

            // ekfGpsAccuracy reuses the VDR horizontal accuracy, the same value as posa[0], not
            // gpsInfo.getGnssAcc().
            didiVDRLocationTmp.ekfGpsAccuracy = extraInfo.getHorizontalAccuracy();

            didiVDRLocationTmp.vdrErrorCode = extraInfo.getVdrErrorCode();
            didiVDRLocationTmp.fusionStatus = extraInfo.getFusionStatus();

            didiVDRLocationTmp.localTime = System.currentTimeMillis();
            didiVDRLocationTmp.gnssTsMs = gpsInfo.getGnssTsMs();
            didiVDRLocationTmp.gnssLon = gpsInfo.getGnssLon();
            didiVDRLocationTmp.gnssLat = gpsInfo.getGnssLat();
            didiVDRLocationTmp.gnssAcc = gpsInfo.getGnssAcc();
            // The accepted ranges are vdrErrorCode 0..3 and eskfSrc 0..4. Values outside them only
            // produce a log line.
            if (didiVDRLocationTmp.vdrErrorCode < 0 || didiVDRLocationTmp.vdrErrorCode > 3 || didiVDRLocationTmp.eskfSrc < 0
                    || didiVDRLocationTmp.eskfSrc > 4) {
                // The log is rate-limited to once per LOG_INTERVAL_MS (60000 ms). lastErrorLogTime
                // is a shared static, so all calls share this one-minute window.
                if (System.currentTimeMillis() - lastErrorLogTime > LOG_INTERVAL_MS) {
                    FlpLogger.logInfo("[FLP_JAVA]" + "vdrErrorCode,eskfSrc:" + didiVDRLocationTmp.vdrErrorCode + "," + didiVDRLocationTmp.eskfSrc);
                    lastErrorLogTime = System.currentTimeMillis();
                }
            }
            // out-of-range codes are only logged (rate-limited); the location is still returned
            didiVDRLocation = didiVDRLocationTmp;
        }


        return didiVDRLocation;
    }

    /**
     * The result is always labelled with the GPS provider regardless of where the DLocation came
     * from. The input must be non-null.
     */
    public static Location toAndroidLocation(DLocation location) {
        Location result = new Location(LocationManager.GPS_PROVIDER);
        result.setLongitude(location.getLongitude());
        result.setLatitude(location.getLatitude());
        result.setAccuracy(location.getAccuracy());
        result.setSpeed(location.getSpeed());
        result.setBearing(location.getBearing());
        result.setTime(location.getTime());
        result.setElapsedRealtimeNanos(location.getElapsedRealtimeMs() * 1000000L - 1000L);
        result.setExtras(location.getExtraInfo());

        // The marker is added only when the source carried extras; with no extras, the key is
        // absent.
        if (result.getExtras() != null) {
            result.getExtras().putInt("didi_gps_source", 14);
        }
        return result;
    }

    public static long lastErrorLogTime;

    public static long LOG_INTERVAL_MS = 60 * 1000;


    public VdrLocationHelper() {
    }

    /**
     * Holder-class idiom: INSTANCE is created on the first getInstance call, and class
     * initialisation makes that thread-safe without locking.
     */
    public static class InstanceHolder {
        public static final VdrLocationHelper INSTANCE = new VdrLocationHelper();
    }
    public static VdrLocationHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Both the plugin and LocationDataCenter are started together. stop shuts them down in the
     * same order.
     */
    public void start() {
        VDRLocationPlugin.Companion.getInstance().start();
        LocationDataCenter.INSTANCE.start();
    }

    public void addLocationListener(DLocationListener locationListener) {
        // This is a set, so a new listener replaces any listener given before.
        VDRLocationPlugin.Companion.getInstance().setLocationListener(locationListener);
    }

    public void postLocation(Location gpsLocation) {
        // Null fixes are dropped rather than forwarded to LocationDataCenter.
        if (gpsLocation != null) {
            LocationDataCenter.INSTANCE.updateLocation(gpsLocation);
        }

    }

    public void removeLowConfidenceCallback(VDRLocationPlugin.LowConfidenceStatusCallback callback) {
        VDRLocationPlugin.Companion.getInstance().removeLowConfidenceStatusCallBack(callback);
    }

    public void restart() {
        VDRLocationPlugin.Companion.getInstance().reStart();
    }

    public void setSlopeCallback(VDRLocationPlugin.SlopeStatusCallback slopeStatusCallback) {
        VDRLocationPlugin.Companion.getInstance().setSlopeStatusCallBack(slopeStatusCallback);
    }

    public void stop() {
        VDRLocationPlugin.Companion.getInstance().stop();
        LocationDataCenter.INSTANCE.stop();
    }

    public void setLowConfidenceCallback(VDRLocationPlugin.LowConfidenceStatusCallback callback) {
        VDRLocationPlugin.Companion.getInstance().setLowConfidenceStatusCallBack(callback);
    }

    public void removeSlopeCallback(VDRLocationPlugin.SlopeStatusCallback callback) {
        VDRLocationPlugin.Companion.getInstance().removeSlopeStatusCallBack(callback);
    }

    public void removeLocationListener2(DLocationListener locationListener) {
        VDRLocationPlugin.Companion.getInstance().removeLocationListener(locationListener);
    }
}
