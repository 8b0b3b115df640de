package z0;

import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;

import java.io.IOException;

import network.CommonParams;

/** Settings and response handling of the driving-recorder uploads (UploadService). */
public final class NetworkConfig {
    public static volatile boolean isNeedSign = false;
    public static volatile boolean isOnline = false;
    public static volatile String src = null;

    private NetworkConfig() {
    }

    /** Hands a successful response to the listeners registered with CommonParams. */
    public static void handleResponse(BaseResponse response) {
        CommonParams.dispatchResponse(response);
    }

    /** The headers every upload carries: device id, and src/signVersion when set. */
    public static void addCommonHeaders(HttpRpcRequest.Builder builder) {
        String deviceId = util.DeviceUtil.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            builder.addHeader(CommonParams.DEVICE_ID_PARAM, deviceId);
        }
        if (!TextUtils.isEmpty(src)) {
            builder.addHeader(CommonParams.SRC, src);
        }
        if (isNeedSign) {
            builder.addHeader(CommonParams.SIGN_VERSION, CommonParams.SIGN_VERSION_VALUE);
        }
    }

    /** The URL through the host config (an unsynced one fails), with the RPC common params appended. */
    public static String buildUrl(String url) throws IOException {
        return RpcConfig.appendCommonParams(CommonParams.resolveUrl(url));
    }
}
