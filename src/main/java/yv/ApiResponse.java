package yv;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApiResponse {
    public static final int API_SUCCESS = 200;

    public int apiCode;
    public String apiMsg;
    public String data;

    public static ApiResponse parse(String response) {
        ApiResponse resp = new ApiResponse();
        try {
            // Empty input or bad JSON leaves apiCode 0, which never equals API_SUCCESS, with null
            // message and data.
            if (!TextUtils.isEmpty(response)) {
                JSONObject jo = new JSONObject(response);
                resp.apiCode = jo.optInt("apiCode");
                resp.apiMsg = jo.optString("apiMsg");
                resp.data = jo.optString("data");
            }
        } catch (Exception ignored) {}
        return resp;
    }
}
