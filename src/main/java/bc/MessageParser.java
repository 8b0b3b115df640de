package bc;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a page's bridge message, a JSON object: "id", "module", "method", "arguments" (an array),
 * "version", "callback_mode". Not JSON, or without module or method: null.
 */
public final class MessageParser {

    private MessageParser() {
    }

    public static InvokeMessage parse(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            String module = json.optString("module");
            String method = json.optString("method");
            if (module.isEmpty() || method.isEmpty()) {
                return null;
            }
            JSONArray arguments = json.optJSONArray("arguments");
            Object[] args = new Object[arguments == null ? 0 : arguments.length()];
            for (int i = 0; i < args.length; i++) {
                Object value = arguments.get(i);
                args[i] = value == JSONObject.NULL ? null : value;
            }
            return new InvokeMessage(json.optString("id"), module, method,
                    arguments == null ? "[]" : arguments.toString(), args,
                    json.optString("version", "default"), msg, json.optString("callback_mode"));
        } catch (JSONException e) {
            return null;
        }
    }
}
