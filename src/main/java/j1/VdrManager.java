package j1;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.utils.FlpLog;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;

import java.util.Map;

import xy.SensorTraceManager;
import xy.VdrApolloConfig;
import xy.VdrEngine;

public class VdrManager {
    public Context context;
    public boolean disabled = false;
    public VdrEngine engine;

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, and every caller gets
     * that one object.
     */
    public static VdrManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public VdrManager() {
    }

    /**
     * When VDR is disabled the engine is never created, so every engine-backed method below does
     * nothing. The sensor trace calls still run.
     */
    public void init(Context context, Handler handler) {
        this.context = context;
        this.disabled = !VdrApolloConfig.isAlwaysEnabled();
        if (!this.disabled) {
            this.engine = VdrEngine.create(this.context, handler, true);
        }
    }

    public void destroy() {
        if (this.engine != null) {
            this.engine.release();
        }
    }

    public DidiVDRLocation getVdrLocation() {
        DidiVDRLocation vdrLocation;
        if (this.engine == null || (vdrLocation = this.engine.getVdrLocation()) == null) {
            return null;
        }
        // Only source tags 1, 2 and 5 are passed on. Any other tag is logged and treated as having
        // no location.
        if (vdrLocation.src == 1 || vdrLocation.src == 2 || vdrLocation.src == 5) {
            return vdrLocation;
        }
        FlpLog.log("[FLP.VDR] --> VDRManager2.getVDRLocation src tag invalid:" + vdrLocation.src);
        return null;
    }

    /**
     * The trace manager gets the mode even when there is no engine.
     */
    public void setMode(int mode) {
        if (this.engine != null) {
            this.engine.setTransportMode(mode);
        }
        SensorTraceManager.getInstance().setMode(mode);
    }

    public void setVdrMode(int sensorLocationMode) {
        if (this.engine != null) {
            this.engine.setLocationMode(sensorLocationMode);
        }
        SensorTraceManager.getInstance().setSensorMode(sensorLocationMode);
    }

    public void setRoadPoints(GeoPoint[] gpts) {
        if (this.engine != null) {
            this.engine.setRoadPoints(gpts);
        }
    }

    public void reset() {
        if (this.engine != null) {
            this.engine.reset();
        }
    }

    public void onSensorEvent(int type, String event) {
        SensorTraceManager.getInstance().onSensorEvent(type, event);
    }

    public void onFlpLocation(FLPLocation location) {
        if (this.engine != null) {
            FLPPosition p = new FLPPosition(location.getLongitude(), location.getLatitude(), location.getTimestamp(), location.getAccuracy(), location.getBearing(), location.getCoordinateType());
            p.setFlpStrategyVersion(location.getFlpStrategyVersion());
            this.engine.onPosition(p);
        }
    }

    public void setLinkInfo(VDRLinkInfo linkInfo) {
        if (this.engine != null) {
            this.engine.setLinkInfo(linkInfo);
        }
    }

    public void onEvent(long timestamp, String event) {
    }

    public void setVdrMark(String mark) {
        if (this.engine != null) {
            this.engine.setMark(mark);
        }
    }

    public void setSensorMark(String mark) {
        SensorTraceManager.getInstance().setSensorMark(mark);
    }

    /**
     * The trace manager sees the fix before the engine does.
     */
    public void onLocation(Location locationLocation) {
        SensorTraceManager.getInstance().onLocation(locationLocation);
        if (this.engine != null) {
            this.engine.onLocation(locationLocation);
        }
    }

    public void onGpsStatusChanged(GpsStatus gpsStatus) {
        SensorTraceManager.getInstance().onGpsStatus(gpsStatus);
    }

    public void onGnssStatusChanged(GnssStatus gnssStatus) {
        SensorTraceManager.getInstance().onGnssStatus(gnssStatus);
    }

    /**
     * Uses the context stored by init, so init must run first or null is passed on.
     */
    public void initWithHandler(Handler handler) {
        FlpLog.log("mVDRSensorTraceManager init");
        SensorTraceManager.getInstance().init(this.context);
        SensorTraceManager.getInstance().setHandler(handler);
        SensorMonitor.getInstance(this.context).init();
    }

    public synchronized void startSensorTrace() {
        try {
            long time = ApolloProxy.getInstance().getMaxTraceTime();
            FlpLog.log("mVDRSensorTraceManager new trace max time=" + time);
            // A max time of zero or less turns tracing off. Any exception from config or tracing
            // is only logged.
            if (time > 0) {
                SensorTraceManager.getInstance().setIntervalSec(time);
                FlpLog.log("mVDRSensorTraceManager start");
                SensorTraceManager.getInstance().startTrace();
            }
        } catch (Exception e) {
            FlpLog.log(Log.getStackTraceString(e));
        }
    }

    public synchronized void stopSensorTrace() {
        SensorTraceManager.getInstance().stopTrace();
        FlpLog.log("[FLP.VDR] --> stop sensor trace at " + System.currentTimeMillis());
    }

    public void updateConfig(boolean debug, Map<String, String> configMap) {
        if (this.engine != null) {
            this.engine.updateConfig(debug, configMap);
        }
    }

    public static class InstanceHolder {
        public static final VdrManager INSTANCE = new VdrManager();
    }
}
