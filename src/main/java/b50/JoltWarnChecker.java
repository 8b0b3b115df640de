package b50;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.checker.AbstractChecker;
import com.didichuxing.tracklib.checker.CheckerCallback;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;
import com.kuaidadi.wanxiang.jolt.bean.BicycleMonitorContext;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

import xc0.JoltDetector;

/**
 * Forwards each location to JoltDetector on the posted thread and reports a jolt warning when it
 * matches the current warning data.
 */
public class JoltWarnChecker extends AbstractChecker<Location> implements DrivingWarnListener {

    public BicycleMonitorContext monitorContext = new BicycleMonitorContext();
    public Map<String, List<DrivingWarnData>> data;
    public String dataVersion;
    public int cityId;

    public JoltWarnChecker(CheckerCallback<Location> listener) {
        super(listener);
    }

    @Override
    @NonNull
    public ConfigType getConfigType() {
        return ConfigType.JOLT;
    }

    @Override
    public int getDataType() {
        return 4;
    }

    @Override
    public void reset() {
    }

    @Override
    public int getScene() {
        return 1;
    }

    @Override
    public void onData(@NonNull Location geo) {
        // Only latitude, longitude and timestamp are passed on; speed and bearing are dropped.
        final GeoLocation geoLocation = GeoLocation.builder()
                .latitude(geo.getLatitude())
                .longitude(geo.getLongitude())
                .timestamp(geo.getTimeStamp())
                .build();
        // The point is copied into an immutable GeoLocation first so the posted task does not read
        // geo later.
        post(new Runnable() {
            @Override
            public void run() {
                // data may still be null if onDataUpdate has not been called yet; monitorContext
                // carries state between points, so detections depend on arrival order.
                if (JoltDetector.detect(geoLocation, monitorContext, data)) {
                    notifyJoltWarn(monitorContext.getLastAlertGeo(), dataVersion, cityId,
                            monitorContext.getLastWarnType());
                }
            }
        });
    }

    @Override
    public void onDataUpdate(int cityId, String dataVersion, Map<String, List<DrivingWarnData>> data) {
        // The three fields are set separately, so a detection running meanwhile may see a mix of
        // old and new values.
        this.cityId = cityId;
        this.dataVersion = dataVersion;
        this.data = data;
    }
}
