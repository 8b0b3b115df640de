package z2;

/**
 * 位置提供者
 */
public interface LocationProvider {

    k5.NavLocation getLatestLocation();

    void addListener(com.didi.hawiinav.location.LocationListener locationListener);

    void removeListener(com.didi.hawiinav.location.LocationListener locationListener);

    /**
     * Used as the speed of the synthesized starting location.
     */
    double getSpeed();
}
