package util;

import android.content.Intent;
import android.os.BaseBundle;

import java.util.HashMap;
import java.util.Map;

public class IntentUtils {

    /**
     * Returns null, not an empty map, when the intent is null or has no extras or no keys.
     */
    public static Map<String, Object> toMap(Intent intent) {
        Map<String, Object> params = null;
        if (intent != null && intent.getExtras() != null) {
            BaseBundle bundle = intent.getExtras();
            for (String key : bundle.keySet()) {
                // Map is created lazily, so an empty bundle leaves the result null.
                if (params == null) {
                    params = new HashMap<String, Object>();
                }
                params.put(key, bundle.get(key));
            }
        }
        return params;
    }
}
