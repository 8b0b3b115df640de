package listener;

import org.json.JSONObject;

/** Result of a GreatWall verification component: code 0 is passed, other codes failed; data may be null. */
public interface ComponentListener {
    void onResult(int code, JSONObject data);
}
