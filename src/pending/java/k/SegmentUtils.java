package k;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import h.BleCodec;

import java.util.List;

/**
 * Converts BLE data to and from byte segments for a channel.
 */
public class SegmentUtils {
    public static List<byte[]> toSegments(BaseBLEData bleData, String channelId) {
        byte[] payload = BleCodec.encode(bleData, channelId);
        return splitSegments(payload);
    }

    /**
     * Returns null when stripChecksum yields null. Otherwise the remaining payload is decoded for
     * the given channel.
     */
    public static BaseBLEData fromBytes(byte[] data, String channelId) {
        byte[] payload = stripChecksum(data);
        if (payload != null) {
            return BleCodec.decode(payload, channelId);
        }
        return null;
    }

    public static byte[] stripChecksum(byte[] raw) {
        return SegmentCodec.stripChecksum(raw);
    }

    public static List<byte[]> splitSegments(byte[] payload) {
        return SegmentCodec.parseSegments(payload);
    }
}
