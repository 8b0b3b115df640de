package yv;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigResponse {

    public static final int SUCCESS = 100000;
    public static final int ERROR = 100002;
    public static final int DEGRADE = 100003;

    /**
     * Starts as ERROR so an empty or unparsable response is never taken for SUCCESS.
     */
    public int code = ERROR;
    public boolean requireUpdated = false;
    public String message = null;
    public JSONArray urls = null;
    public long version = 0L;
    public int reportNum = 50;
    public int reportTime = 5;

    public static ConfigResponse parse(String response) {
        ConfigResponse resp = new ConfigResponse();
        try {
            if (TextUtils.isEmpty(response)) {
                return resp;
            }
            JSONObject jo = new JSONObject(response);
            resp.code = jo.optInt("apiCode");
            resp.requireUpdated = jo.optBoolean("requireUpdated");
            resp.message = jo.optString("message");
            resp.version = jo.optLong("version");
            resp.urls = jo.optJSONArray("urls");
            // optInt gives 0 for a missing key, so a parsed response without these fields replaces
            // the defaults of 5 and 50 with 0.
            resp.reportTime = jo.optInt("reportTime");
            resp.reportNum = jo.optInt("reportNum");
        } catch (Exception ignore) {}
        return resp;
    }
}
