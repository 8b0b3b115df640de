package pay;

/**
 * Key strings for pay parameters and error reporting; the stored values are what matter, so
 * changing them alters what readers find.
 */
public class PayConstants {
    public static final String CHANNEL_ID = "channelId";
    public static final String REQUEST_ERROR = "requestError";
    public static final String UNKNOWN_VALUE = "unKnow";
    public static final String RPC_SERVICE_INIT_ERROR = "rpcServiceInitError";
    public static final String NETWORK_ERROR = "networkError";
    public static final String KEY_DIDI_PAY_SDK_GLOBAL_PARAMS = "gather_didi_pay";

}
