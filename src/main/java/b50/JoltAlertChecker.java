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
 * Same detection as JoltWarnChecker but registered for scene 3 instead of 1.
 */
public class JoltAlertChecker extends AbstractChecker<Location> implements DrivingWarnListener {

    public BicycleMonitorContext monitorContext = new BicycleMonitorContext();
    public Map<String, List<DrivingWarnData>> data;
    public String dataVersion;
    public int cityId;

    public JoltAlertChecker(CheckerCallback<Location> listener) {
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
        return 3;
    }

    @Override
    public void onData(@NonNull Location geo) {
        final GeoLocation geoLocation = GeoLocation.builder()
                .latitude(geo.getLatitude())
                .longitude(geo.getLongitude())
                .timestamp(geo.getTimeStamp())
                .build();
        post(new Runnable() {
            @Override
            public void run() {
                // data is null until onDataUpdate runs; monitorContext holds state across calls,
                // so point order matters.
                if (JoltDetector.detect(geoLocation, monitorContext, data)) {
                    notifyJoltWarn(monitorContext.getLastAlertGeo(), dataVersion, cityId,
                            monitorContext.getLastWarnType());
                }
            }
        });
    }

    @Override
    public void onDataUpdate(int cityId, String dataVersion, Map<String, List<DrivingWarnData>> data) {
        // The fields are written one by one without locking, so a posted detection may see a
        // partial update.
        this.cityId = cityId;
        this.dataVersion = dataVersion;
        this.data = data;
    }
}
