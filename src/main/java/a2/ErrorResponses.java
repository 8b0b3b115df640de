package a2;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each builder returns a JSON object with only a "msg" field; the context argument is not used.
 */
public class ErrorResponses {

    public static JSONObject buildOtherError(Context context) {
        JSONObject response = new JSONObject();
        try {
            response.put("msg", "其他错误");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public static JSONObject buildNoComponentError(Context context) {
        JSONObject response = new JSONObject();
        try {
            response.put("msg", "无可执行的组件列表");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public static JSONObject buildNetworkError(Context context) {
        JSONObject response = new JSONObject();
        try {
            response.put("msg", "执行过程中，发生网络请求错误");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
