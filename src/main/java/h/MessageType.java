package h;

// 蓝牙消息类型
public class MessageType {
    /**
     * {@link verifyprotocol.VerifyProtocol}
     */
    public final static int TYPE_VERIFY = 1;
    /**
     * {@link gpsprotocol.GpsProtocol}
     */
    public final static int TYPE_GPS = 2;
    /**
     * {@link gpsprotocol.GpsMmProtocol}
     */
    public final static int TYPE_GPS_MM = 3;
    /**
     * Shares the VerifyProtocol instance with TYPE_VERIFY in ProtocolCodec.getProtocol.
     */
    public final static int TYPE_VERIFY_RESULT = 4;
}
