package xy;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;

import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementsInfo;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;
import yy.TraceStore;

/**
 * Records the VDR trace: between startTrace and stopTrace (at most the interval's seconds) each
 * fix, sensor event and satellite status goes into the trace store, stamped with the current
 * modes and mark.
 */
public final class SensorTraceManager {
    private static final SensorTraceManager INSTANCE = new SensorTraceManager();

    public volatile Context context;
    public volatile Handler handler;
    public volatile long intervalSec;
    public volatile boolean tracing;
    public volatile int mode;
    public volatile int sensorMode;
    public volatile String sensorMark;

    private final Runnable stopTask = this::stopTrace;

    private SensorTraceManager() {
    }

    public static SensorTraceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setIntervalSec(long intervalSec) {
        this.intervalSec = intervalSec;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSensorMode(int sensorMode) {
        this.sensorMode = sensorMode;
    }

    public void setSensorMark(String mark) {
        this.sensorMark = mark;
    }

    public synchronized void startTrace() {
        if (context == null) {
            return;
        }
        tracing = true;
        Handler h = handler;
        if (h != null && intervalSec > 0) {
            h.removeCallbacks(stopTask);
            h.postDelayed(stopTask, intervalSec * 1000L);
        }
    }

    public synchronized void stopTrace() {
        tracing = false;
        Handler h = handler;
        if (h != null) {
            h.removeCallbacks(stopTask);
        }
    }

    public void onLocation(Location location) {
        if (!tracing || location == null) {
            return;
        }
        store().saveGps(new GPSTraceInfo.Builder().mTimeStamp(location.getTime())
                .lon(location.getLongitude()).lat(location.getLatitude()).altitude(location.getAltitude())
                .accuracy(location.getAccuracy()).speed(location.getSpeed()).bearing(location.getBearing())
                .provider(location.getProvider()).mode(mode).sensorMode(sensorMode).mark(sensorMark)
                .build().toByteArray());
    }

    public void onSensorEvent(int type, String event) {
        if (!tracing) {
            return;
        }
        store().saveSensor(new SensorDataInfo.Builder().mTimeStamp(System.currentTimeMillis())
                .type(type).event(event).build().toByteArray());
    }

    /** Satellites as "svid,snr,usedInFix;". */
    public void onGpsStatus(GpsStatus status) {
        if (!tracing || status == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (GpsSatellite s : status.getSatellites()) {
            text.append(s.getPrn()).append(',').append(s.getSnr()).append(',').append(s.usedInFix()).append(';');
        }
        saveStatus(text.toString());
    }

    /** Satellites as "svid,constellation,cn0DbHz,usedInFix;". */
    public void onGnssStatus(GnssStatus status) {
        if (!tracing || status == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            text.append(status.getSvid(i)).append(',').append(status.getConstellationType(i)).append(',')
                    .append(status.getCn0DbHz(i)).append(',').append(status.usedInFix(i)).append(';');
        }
        saveStatus(text.toString());
    }

    /** What went to the engine: sensor bytes as a sensor record, route ids as a navigation record. */
    public void onEngineData(byte[] data, long[] routeIds, long currentRouteId) {
        if (!tracing) {
            return;
        }
        long now = System.currentTimeMillis();
        if (data != null && data.length > 0) {
            store().saveSensor(new SensorDataInfo.Builder().mTimeStamp(now).data(ByteString.of(data)).build().toByteArray());
        }
        if (routeIds != null && routeIds.length > 0) {
            List<Long> ids = new ArrayList<>();
            for (long id : routeIds) {
                ids.add(id);
            }
            store().saveNav(new NavDataInfo.Builder().mTimeStamp(now).routeIds(ids).currentRouteId(currentRouteId)
                    .build().toByteArray());
        }
    }

    private void saveStatus(String text) {
        store().saveGnssMeasurements(new GnssMeasurementsInfo.Builder().mTimeStamp(System.currentTimeMillis())
                .measurements(text).build().toByteArray());
    }

    private TraceStore store() {
        return TraceStore.getInstance(context);
    }
}
