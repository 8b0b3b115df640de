package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Keeps the bytes done per piece of a download, by URL, in SharedPreferences ("0:123,1:456"). */
public class ProgressStore {
    private static final String SP_NAME = "download_progress";
    private static final ProgressStore INSTANCE = new ProgressStore();

    public static ProgressStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public Map<Integer, Integer> load(Context context, String url) {
        Map<Integer, Integer> map = new HashMap<>();
        String value = prefs(context).getString(url, "");
        if (value.isEmpty()) {
            return map;
        }
        try {
            for (String part : value.split(",")) {
                String[] kv = part.split(":");
                map.put(Integer.parseInt(kv[0]), Integer.parseInt(kv[1]));
            }
        } catch (RuntimeException e) {
            map.clear();
        }
        return map;
    }

    public synchronized void save(Context context, String url, Map<Integer, Integer> progress) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : new HashMap<>(progress).entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(entry.getKey()).append(':').append(entry.getValue());
        }
        prefs(context).edit().putString(url, sb.toString()).apply();
    }

    public void clear(Context context, String url) {
        prefs(context).edit().remove(url).apply();
    }
}
