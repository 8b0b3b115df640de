package bc;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

/** The oldest bridge's answer: a numeric callback id, answered through Fusion.callbackJS. */
public class AncientCallbackToJS extends DefaultCallbackToJS {

    public AncientCallbackToJS(JsBridge bridge, int callbackId, String traceId, FusionRuntimeInfo runtimeInfo) {
        super(bridge, String.valueOf(callbackId), traceId, runtimeInfo);
    }
}
