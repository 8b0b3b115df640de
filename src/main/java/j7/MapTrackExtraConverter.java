package j7;

import com.didi.mapbizinterface.protobuf.MapTrackExtraMessageData;
import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;

public class MapTrackExtraConverter {

    /**
     * Copies only satellite count and original location source; a null input gives null.
     */
    public static MapTrackExtraPointData toPointData(MapTrackExtraMessageData messageData) {
        if (messageData != null) {
            MapTrackExtraPointData.Builder builder = new MapTrackExtraPointData.Builder();
            builder.satellite_num(messageData.satellite_num);
            builder.original_loc_source(messageData.original_loc_source);
            return builder.build();
        }
        return null;

    }

    /**
     * Mirror of toPointData with the same two fields, so a round trip keeps just those.
     */
    public static MapTrackExtraMessageData toMessageData(MapTrackExtraPointData pointData) {
        if (pointData != null) {
            MapTrackExtraMessageData.Builder builder = new MapTrackExtraMessageData.Builder();
            builder.satellite_num(pointData.satellite_num);
            builder.original_loc_source(pointData.original_loc_source);
            return builder.build();
        }
        return null;
    }

}
