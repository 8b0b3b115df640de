package com.didi.trackupload.sdk.utils;

import com.didi.mapbizinterface.protobuf.MapTrackExtraMessageData;
import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.trackupload.sdk.datachannel.protobuf.CoordinateType;
import com.didi.trackupload.sdk.datachannel.protobuf.LocationType;
import com.didi.trackupload.sdk.datachannel.protobuf.TrackLocationInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import common.SdkManager;
import extradata.ExtraDataFactory;
import extradata.ExtraMessageParams;
import extradata.ExtraPointParams;

/**
 * 位置信息转换工具
 */
public class LocationConverter {
    public static TrackLocationInfo toTrackLocationInfo(DIDILocation location) {
        if (location == null) {
            return null;
        }
        TrackLocationInfo.Builder builder = new TrackLocationInfo.Builder();
        builder
                .lng(location.getLongitude())
                .lat(location.getLatitude())
                .coordType(toCoordinateType(location))
                .locType(toLocationType(location))
                .accuracy((double) location.getAccuracy())
                .direction((double) location.getBearing())
                .speed((double) location.getSpeed())
                .altitude((float) location.getAltitude())
                .timestamp_loc((int) (location.getTime() / 1000))
                .timestamp64_loc(location.getTime())
                .timestamp_mobile((int) (location.getLocalTime() / 1000))
                .map_extra_message_data(toExtraMessageData(location))
                .map_extra_point_data(toExtraPointData(location));
        return builder.build();
    }

    public static TrackLocationInfo withTrackSdkFlag(TrackLocationInfo locationInfo, long flag) {
        // The int cast keeps only the low 32 bits of flag. The input is not changed; a new message
        // and a new location info are built from copies of it.
        MapTrackExtraMessageData messageData = new MapTrackExtraMessageData.Builder(locationInfo.map_extra_message_data)
                .track_sdk_flag((int) flag)
                .build();
        return new TrackLocationInfo.Builder(locationInfo)
                .map_extra_message_data(messageData)
                .build();
    }

    /**
     * Provider names not listed here, and a null location or provider, all map to LOC_OTHER.
     */
    public static LocationType toLocationType(DIDILocation location) {
        String type = location != null ? location.getProvider() : null;
        if (type == null) {
            return LocationType.LOC_OTHER;
        }

        switch (type) {
            case "gps":
                return LocationType.LOC_GPS;
            case "nlp_network":
            case "didi_wifi":
            case "tencent_network":
                return LocationType.LOC_NET;
            case "didi_cell":
            default:
                return LocationType.LOC_OTHER;
        }
    }

    /**
     * Only coordinate type 1 maps to GCJ_02; 0, any other value and a null location fall back to
     * WGS_84.
     */
    public static CoordinateType toCoordinateType(DIDILocation location) {
        if (location != null) {
            int coordtype = location.getCoordinateType();
            if (coordtype == 0) {
                return CoordinateType.WGS_84;
            } else if (coordtype == 1) {
                return CoordinateType.GCJ_02;
            }
        }
        return CoordinateType.WGS_84;
    }

    public static boolean isEqual(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    /**
     * Both arguments must be non-null unless they are the same object. Equality checks only lat,
     * lng and the second-resolution timestamp_loc, so two fixes at one spot within the same second
     * count as the same.
     */
    public static boolean isSameLocation(TrackLocationInfo first, TrackLocationInfo second) {
        return first == second
                || isEqual(first.lat, second.lat)
                && isEqual(first.lng, second.lng)
                && isEqual(first.timestamp_loc, second.timestamp_loc);
    }

    /**
     * 定位时间是否在30秒内
     */
    public static boolean isFresh(long timeDistance) {
        // Despite the parameter name, this takes an absolute epoch-millisecond time: fresh means
        // less than 30,000 ms before now, so a time 29 s ago passes and one 31 s ago fails. A
        // future time always counts as fresh.
        return System.currentTimeMillis() - timeDistance < 30 * 1000;
    }

    /**
     * 定位信息是否足够新
     */
    public static boolean isRecent(long timeDistance) {
        // Same rule as isFresh with a 1500 ms window; a time 1.2 s ago is recent, 2 s ago is not.
        return System.currentTimeMillis() - timeDistance < 1500;
    }

    public static MapTrackExtraMessageData toExtraMessageData(DIDILocation location) {
        // The environment is refreshed before every extra-message build, so each converted
        // location pays this cost.
        SdkManager.getInstance().getEnv().refresh();
        ExtraMessageParams extraMessage = new ExtraMessageParams.Builder()
                .setExtra(null)
                .setLocation(location)
                .setType(1)
                .build();

        return ExtraDataFactory.getInstance().toMessageData(extraMessage);
    }

    public static MapTrackExtraPointData toExtraPointData(DIDILocation location) {
        ExtraPointParams extraPoint = new ExtraPointParams.Builder()
                .setLocation(location)
                .build();

        return ExtraDataFactory.getInstance().toPointData(extraPoint);
    }
}
