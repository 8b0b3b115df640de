package location;

import android.content.Context;
import android.os.AsyncTask;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import orientation.OrientationListener;
import orientation.OrientationManager;

/**
 * Feeds location fixes and compass heading into a map helper between start and stop. Fixes
 * arriving while stopped are ignored.
 */
public class DepartureLocationController implements OrientationListener {

    public Context appContext;
    public MapLocationHelper mapHelper;
    public DIDILocationListener locationListener;
    public DIDILocationUpdateOption updateOption;
    public float lastHeading;
    public boolean started = false;

    /**
     * Keeps the application context so the long-lived location and orientation managers do not
     * hold on to an Activity.
     */
    public DepartureLocationController(Context context, Map map, DIDILocationListener listener) {
        this.appContext = context.getApplicationContext();
        this.mapHelper = new MapLocationHelper(context, map);
        this.locationListener = listener;
        this.updateOption = DIDILocationManager.getInstance(appContext).getUpdateOption();
        this.updateOption.setModuleKey("departure_page_location");
    }

    public void reset() {
        if (mapHelper != null) {
            mapHelper.reset();
        }
    }

    /**
     * started is set before registering, so the first fix is not dropped. The orientation listener
     * is added on the serial executor, which keeps it ordered with the removal in stop.
     */
    public void start() {
        started = true;
        DIDILocationManager.getInstance(appContext).requestUpdates(locationListener, updateOption);
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                OrientationManager.getInstance(appContext).addListener(DepartureLocationController.this);
            }
        });
    }

    public void onLocationChanged(DIDILocation location) {
        if (!started) {
            return;
        }
        if (mapHelper != null && location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mapHelper.updateLocation(latLng, location.getAccuracy());
        }
    }

    /**
     * Heading changes of 5 degrees or less are ignored. For example, with lastHeading 90, a
     * reading of 94 is skipped and 96 is applied. lastHeading only advances when the helper
     * reports the update took effect, so a refused update is retried on the next reading.
     */
    @Override
    public void onOrientationChanged(float heading, float e, float n) {
        if (mapHelper != null) {
            if (Math.abs(lastHeading - heading) > 5) {
                if (mapHelper.updateHeading(heading)) {
                    lastHeading = heading;
                }
            }
        }
    }

    public void stop() {
        started = false;
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                OrientationManager.getInstance(appContext).removeListener(DepartureLocationController.this);
            }
        });
        DIDILocationManager.getInstance(appContext).removeListener(locationListener);
    }

    /**
     * When locating fails, the last location the manager kept is shown instead, if there is one
     * and its own check passes; otherwise the map is left unchanged.
     */
    public void onLocateFailed(int errCode, ErrInfo errInfo) {
        DIDILocation lastLocation = DIDILocationManager.getInstance(appContext).getLastLocation();
        if (lastLocation != null && lastLocation.isValid()) {
            if (mapHelper != null) {
                mapHelper.showLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            }
        }
    }
}
