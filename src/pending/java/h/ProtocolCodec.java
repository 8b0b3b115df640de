package h;

import android.util.Log;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import java.util.HashMap;
import java.util.Map;

import gpsprotocol.GpsMmProtocol;
import gpsprotocol.GpsProtocol;
import logging.BleLogger;
import protocolbase.BleProtocol;
import protocolbase.ProtocolUtils;
import verifyprotocol.VerifyProtocol;

/**
 * 协议编解码入口
 */
public class ProtocolCodec {

    /**
     * Cache of one protocol per message type, filled lazily; writes happen only inside
     * synchronized getProtocol, but this public map can be changed from outside.
     */
    public static Map<Integer, BleProtocol> protocols = new HashMap<>();

    /**
     * Returns null for null data, an unknown message type or any Throwable from encoding; failures
     * are logged, never thrown.
     */
    public static byte[] encode(BaseBLEData bleData, String key) {
        if (bleData == null) {
            return null;
        }
        try {
            BleProtocol protocol = getProtocol(bleData.getMessageType());
            if (protocol != null) {
                return protocol.encode(bleData, key);
            }
        } catch (Throwable t) {
            BleLogger.error("编码异常:" + Log.getStackTraceString(t));
        }
        return null;
    }


    /**
     * Picks the protocol from the message type read out of the bytes, so an unrecognised type
     * yields null rather than an exception.
     */
    public static BaseBLEData decode(byte[] bytes, String key) {
        if (bytes == null) {
            return null;
        }
        try {
            BleProtocol protocol = getProtocol(ProtocolUtils.readMessageType(bytes));
            if (protocol != null) {
                return protocol.decode(bytes, key);
            }
        } catch (Throwable t) {
            BleLogger.error("解码异常:" + Log.getStackTraceString(t));
        }
        return null;
    }

    /**
     * Synchronized so concurrent callers never create two instances for one type; unknown types
     * return null and are not cached.
     */
    public synchronized static BleProtocol getProtocol(int messageType) {
        BleProtocol protocol = protocols.get(messageType);
        if (protocol == null) {
            // Verify and verify-result types each get their own VerifyProtocol instance under
            // their own key.
            if (messageType == MessageType.TYPE_VERIFY || messageType == MessageType.TYPE_VERIFY_RESULT) {
                protocol = new VerifyProtocol();
                protocols.put(messageType, protocol);
            } else if (messageType == MessageType.TYPE_GPS) {
                protocol = new GpsProtocol();
                protocols.put(messageType, protocol);
            } else if (messageType == MessageType.TYPE_GPS_MM) {
                protocol = new GpsMmProtocol();
                protocols.put(messageType, protocol);
            }
        }
        return protocol;
    }
}
