package departure;

import com.sdk.poibase.model.RpcPoi;

/** A pickup point waiting to be set as the departure once the map has settled on it. */
public interface DeparturePoint {
    RpcPoi getPoi();

    /** Whether it may still be set (e.g. the driver has not picked another one meanwhile). */
    boolean canApply();

    /** Sets it as the departure. */
    void apply();
}
