package q4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Flow type keys; FlowType is kept in source only, for annotation checks.
 */
public class MapFlowConstants {

    public static final String MAP_FLOW_STATION_ENTRANCE_TYPE = "station_entrance_type";
    public static final String MAP_FLOW_DEPARTURE_REC_TYPE = "departure_rec_type";

    @Retention(RetentionPolicy.SOURCE)
    public @interface FlowType {

    }

}
