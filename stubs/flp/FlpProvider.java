// Stand-in for the native FLP/VDR engine: no dead reckoning; each OS GNSS fix it is fed comes back as a fused
// "gps" fix and asks the data source for network locations, which it keeps.
package flp;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.NetLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import java.util.ArrayList;
import java.util.List;

public final class FlpProvider {
    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_RUNNING = 1;

    private static FlpProvider instance;

    private FlpLogListener logListener;
    private FlpLocationListener locationListener;
    private LocationDataApi.LocationCallback dataCallback;
    private Object config;
    private volatile boolean running;
    private int gpsState;
    private int naviStopCode;
    private int priority;
    private int driverState = -1;
    private String orderId = "";
    private Location btLocation;
    private DidiWifiLocation wifiLocation;
    private final List<NetLocation> netLocations = new ArrayList<>();

    private FlpProvider() {
    }

    public static synchronized FlpProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FlpProvider();
        }
        return instance;
    }

    public void setLogListener(FlpLogListener l) { logListener = l; }

    public void setLocationListener(FlpLocationListener l) { locationListener = l; }

    public void setDataSourceListener(LocationDataApi.LocationCallback cb) {
        dataCallback = cb;
        if (cb != null) {
            cb.onDataSource(new LocationDataApi.DataSource() {
                @Override
                public void update(long elapsedRealtime, List<NetLocation> locations) {
                    synchronized (netLocations) {
                        netLocations.clear();
                        netLocations.addAll(locations);
                    }
                }

                @Override
                public void update(int code) {
                    synchronized (netLocations) {
                        netLocations.clear();
                    }
                }
            });
        }
    }

    public void setConfig(Object config) { this.config = config; }

    public void start() {
        running = true;
        if (logListener != null) logListener.log("flp start");
    }

    public void stop() {
        running = false;
        if (logListener != null) logListener.log("flp stop");
    }

    public int getStatus() { return running ? STATUS_RUNNING : STATUS_STOPPED; }

    public void setGpsLatLng(double lat, double lng) { }

    public void setGpsState(int state) { gpsState = state; }

    public void setNaviStopInfo(int code) { naviStopCode = code; }

    public void setPriority(int priority) { this.priority = priority; }

    public void setExtendInfo(long updateTime, String info) { }

    public void setBtLocation(Location location) { btLocation = location; }

    public void setWifiLocation(DidiWifiLocation location) { wifiLocation = location; }

    public void setDriverState(int state, String driverId, String orderId) {
        driverState = state;
        this.orderId = orderId;
    }

    /** The network locations the data source last handed over. */
    public List<NetLocation> getNetLocations() {
        synchronized (netLocations) {
            return new ArrayList<>(netLocations);
        }
    }

    /** Feeds one OS GNSS fix: it comes back as a fused fix, and the data source is asked for network locations. */
    public void setOsLocation(Location location) {
        if (!running || location == null) {
            return;
        }
        FLPLocation fused = new FLPLocation();
        fused.latitude = location.getLatitude();
        fused.longitude = location.getLongitude();
        fused.accuracy = location.getAccuracy();
        fused.bearing = location.getBearing();
        fused.provider = "gps";
        fused.timestamp = location.getTime();
        fused.elapsedRealtime = SystemClock.elapsedRealtime();
        if (locationListener != null) {
            locationListener.onFlpLocation(fused);
        }
        if (dataCallback != null) {
            dataCallback.onLocationUpdate(fused.elapsedRealtime, location);
        }
    }
}
