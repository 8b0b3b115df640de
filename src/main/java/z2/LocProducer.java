package z2;

import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.outer.model.LatLng;

import u2.AngleUtils;

import route.Route;

/**
 * 位置信息提供者
 */
public class LocProducer implements com.didi.hawiinav.location.LocationListener {

    public static final String TAG = "LocProducer";

    public LocationProvider provider;

    public boolean exited = false;

    public k5.NavLocation lastLocation;
    public LocationObserver observer;

    public LocProducer(LocationProvider provider) {
        this.provider = provider;
    }

    public LocationProvider getProvider() {
        return provider;
    }

    @Override
    public void onLocationReceived(k5.NavLocation location) {
        // After stop(), or on null input, events are dropped until setObserver is called again.
        if (exited || location == null) {
            HWLog.print("hw", "mExit || location == null");
            return;
        }

        // Only status 2 is cached and forwarded; other statuses are ignored silently.
        if (location.status == 2) {
            if (lastLocation == null) {
                lastLocation = new k5.NavLocation();
            }
            // Copied into a reused object so later changes to the incoming instance do not alter
            // the cached one.
            lastLocation.copyFrom(location);

            if (observer != null) {
                observer.onLocationChanged(location);
            } else {
                HWLog.print("hw", "mObserver == null");
            }
        }
    }

    /**
     * Clears the exit flag and registers again, so calling this twice adds this listener twice.
     */
    public synchronized void setObserver(LocationObserver observer) {
        this.observer = observer;
        this.exited = false;
        if (this.provider != null) {
            provider.addListener(this);
        }
    }

    /**
     * 用路线的第一个点构造模拟定位点，方向取指向之后第一个不同点的方位
     */
    @Nullable
    public final k5.NavLocation getFirstPoint(Route route) {
        LatLng firstPoint = route.points.size() > 0 ? route.points.get(0) : null;
        if (firstPoint == null) {
            return null;
        }
        k5.NavLocation mockLocation = new k5.NavLocation();
        mockLocation.latitude = firstPoint.latitude;
        mockLocation.longitude = firstPoint.longitude;
        LatLng secondPoint = null;
        // Skips repeated leading points so the bearing is never computed between identical
        // coordinates.
        if (route.points.size() >= 2) {
            for (int i = 1; i < route.points.size(); i++) {
                LatLng point = route.points.get(i);
                // 找到不相同的两个点
                if (point != null
                        && !(firstPoint.latitude == point.latitude && firstPoint.longitude == point.longitude)) {
                    secondPoint = point;
                    break;
                }
            }
        }
        float angle = 0;
        if (secondPoint != null) {
            angle = AngleUtils.computeBearing(firstPoint, secondPoint);
        }
        // A bearing of 0 is stored as 360, and the same is used when no distinct point exists, so
        // north and "no direction" look alike.
        if (angle == 0) {
            angle = 360;
        }
        mockLocation.direction = angle;

        mockLocation.speed = provider == null ? 0 : provider.getSpeed();
        return mockLocation;
    }

    /**
     * Removes the observer before unregistering, so a late callback only logs.
     */
    public synchronized void stop() {
        exited = true;
        observer = null;
        if (provider != null) {
            provider.removeListener(this);
        }
    }

    /**
     * 优先获取最新的定位信息（provider.getLatestLocation）
     * 如果最新定位信息为空，获取第一个有效点为定位点
     */
    public k5.NavLocation getLocation(Route route) {
        // Routes with fewer than two points yield null even when a latest location exists;
        // provider must not be null here.
        if (route != null && route.points.size() >= 2) {
            k5.NavLocation location = provider.getLatestLocation();
            if (location != null) {
                HWLog.log(1, TAG, "getLatestLocation=" + location);
                return location;
            } else {
                location = getFirstPoint(route);
                HWLog.log(1, TAG, "getFirstPoint=" + location);
                return location;
            }
        }

        return null;
    }
}
