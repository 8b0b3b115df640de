package bc;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import org.json.JSONArray;

/** Answers a page's call through Fusion.callbackJS with the callback's id and the arguments as a JSON array. */
public class DefaultCallbackToJS implements CallbackFunction {

    protected final JsBridge bridge;
    protected final String callbackId;
    protected final String traceId;
    protected final FusionRuntimeInfo runtimeInfo;

    public DefaultCallbackToJS(JsBridge bridge, String callbackId, String traceId, FusionRuntimeInfo runtimeInfo) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.traceId = traceId;
        this.runtimeInfo = runtimeInfo;
    }

    @Override
    public void onCallBack(Object... args) {
        if (runtimeInfo != null) {
            runtimeInfo.recordBridgeCode(traceId, "200");
        }
        bridge.callbackJs(callbackId, toJson(args));
    }

    static String toJson(Object... args) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(arg);
            }
        }
        return array.toString();
    }
}
