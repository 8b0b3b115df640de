package yv;

import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceResponse {
    public int apiCode;
    public String deviceId;

    public static DeviceResponse parse(String response) {
        DeviceResponse resp = new DeviceResponse();
        try {
            // Empty input and malformed JSON both yield a response with apiCode 0 and a null
            // deviceId.
            if (TextUtils.isEmpty(response)) {
                return resp;
            }
            JSONObject jo = new JSONObject(response);
            resp.apiCode = jo.optInt("apiCode");
            resp.deviceId = jo.optString("deviceId");
        } catch (Throwable ignored) {}
        return resp;
    }
}
