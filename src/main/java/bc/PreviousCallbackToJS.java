package bc;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

/**
 * The previous bridge's answer: in "function" mode the callback id is the name of a page function,
 * called with the arguments; in any other mode the answer goes through Fusion.callbackJS.
 */
public class PreviousCallbackToJS extends DefaultCallbackToJS {

    public static final String MODE_FUNCTION = "function";

    private final String callbackMode;

    public PreviousCallbackToJS(JsBridge bridge, String callbackMode, String callbackId, String traceId,
                                FusionRuntimeInfo runtimeInfo) {
        super(bridge, callbackId, traceId, runtimeInfo);
        this.callbackMode = callbackMode;
    }

    @Override
    public void onCallBack(Object... args) {
        if (!MODE_FUNCTION.equals(callbackMode)) {
            super.onCallBack(args);
            return;
        }
        if (runtimeInfo != null) {
            runtimeInfo.recordBridgeCode(traceId, "200");
        }
        String json = toJson(args);
        bridge.executeCallJs("javascript:" + callbackId + ".apply(null, " + json + ");");
    }
}
