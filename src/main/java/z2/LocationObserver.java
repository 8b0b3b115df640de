package z2;

/**
 * 位置变更观察者
 */
public interface LocationObserver {
    /**
     * Receives the caller's location object, not a copy.
     */
    void onLocationChanged(k5.NavLocation location);
}
