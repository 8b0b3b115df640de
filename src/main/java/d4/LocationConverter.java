package d4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.didi.bluetooth.protocol.gps.LocationInfo;
import com.didi.bluetooth.protocol.gps.LocationMMInfo;

import java.util.HashMap;
import java.util.Map;

import util.PackageUtils;

public class LocationConverter {
    public static boolean isSdkVersionSupported() {
        return true;
    }

    public static boolean isBleSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isGsuiPackage(Context context) {
        return TextUtils.equals(PackageUtils.getPackageNameFor(context),
                "com.sdu.didi.gsui");
    }

    /**
     * Every key must be present and parseable; a missing or malformed value throws
     * NumberFormatException, a missing key included. Type 2 marks a plain fix.
     */
    public static LocationInfo toLocationInfo(Map<String, String> map) {
        LocationInfo info = new LocationInfo();
        info.setType(2);
        info.setLng(Float.valueOf(map.get("lng")));
        info.setLat(Float.valueOf(map.get("lat")));
        info.setAccuracy(Float.valueOf(map.get("accuracy")));
        // Byte.valueOf only accepts -128..127, so a larger source value throws.
        info.setSource(Byte.valueOf(map.get("source")));
        info.setBearing(Float.valueOf(map.get("bearing")));
        info.setSpeed(Float.valueOf(map.get("speed")));
        info.setAltitude(Float.valueOf(map.get("altitude")));
        info.setTimestampLoc(Long.valueOf(map.get("timestamp_loc")));
        info.setTimestampMobile(Long.valueOf(map.get("timestamp_mobile")));
        return info;
    }

    /**
     * Type 3 marks a map-matched point; linkId, projLng, projLat and timestamp_loc are required.
     */
    public static LocationMMInfo toLocationMMInfo(Map<String, String> map) {
        LocationMMInfo info = new LocationMMInfo();
        info.setType(3);
        info.setTimestampLoc(Long.valueOf(map.get("timestamp_loc")));
        info.setLinkId(Long.valueOf(map.get("linkId")));
        info.setProjLng(Integer.valueOf(map.get("projLng")));
        info.setProjLat(Integer.valueOf(map.get("projLat")));
        return info;
    }

    /**
     * Emits exactly the keys toLocationInfo reads, so a round trip keeps all fields except type,
     * which is set on parse.
     */
    public static Map<String, String> toMap(LocationInfo info) {
        if (info == null) {
            return null;
        }

        Map<String, String> result = new HashMap<>();
        result.put("lng", String.valueOf(info.getLng()));
        result.put("lat", String.valueOf(info.getLat()));
        result.put("accuracy", String.valueOf(info.getAccuracy()));
        result.put("source", String.valueOf(info.getSource()));
        result.put("bearing", String.valueOf(info.getBearing()));
        result.put("speed", String.valueOf(info.getSpeed()));
        result.put("altitude", String.valueOf(info.getAltitude()));
        result.put("timestamp_loc", String.valueOf(info.getTimestampLoc()));
        result.put("timestamp_mobile", String.valueOf(info.getTimestampMobile()));
        return result;
    }

    /**
     * Produces only the four keys toLocationMMInfo reads; null input gives null, not an empty map.
     */
    public static Map<String, String> toMMMap(LocationMMInfo info) {
        if (info == null) {
            return null;
        }

        Map<String, String> result = new HashMap<>();
        result.put("linkId", String.valueOf(info.getLinkId()));
        result.put("projLng", String.valueOf(info.getProjLng()));
        result.put("projLat", String.valueOf(info.getProjLat()));
        result.put("timestamp_loc", String.valueOf(info.getTimestampLoc()));
        return result;
    }
}
