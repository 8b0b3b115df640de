package com.didi.sdk.business.core.locationreport.db;

import androidx.room.TypeConverter;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Wire;

public final class MapDataTypeConverter {

    private MapDataTypeConverter() {
    }

    @TypeConverter
    public static MapTrackExtraPointData fromBytes(byte[] bytes) {
        // Null or empty input maps to null, which pairs with toBytes writing an empty array for
        // null, so null survives a round trip.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        final Wire wire = new Wire();
        try {
            // Any parse failure yields null instead of throwing, so one corrupt row does not break
            // a query.
            return wire.parseFrom(bytes, MapTrackExtraPointData.class);
        } catch (Exception ignored) {
            // unparsable data is treated as absent
        }
        return null;
    }


    @TypeConverter
    public static byte[] toBytes(MapTrackExtraPointData mapTrackExtraPointData) {
        if (mapTrackExtraPointData == null) {
            return new byte[0];
        }
        return mapTrackExtraPointData.toByteArray();
    }
}
