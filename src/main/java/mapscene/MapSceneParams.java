package mapscene;

import android.content.Context;

import com.didi.common.map.Map;

/** What a map scene (a pickup or destination confirm page) works on: its context, its map and its mode. */
public class MapSceneParams {
    private final Context context;
    private final Map map;
    private final String sceneMode;

    public MapSceneParams(Context context, Map map, String sceneMode) {
        this.context = context;
        this.map = map;
        this.sceneMode = sceneMode;
    }

    public Context getContext() {
        return context;
    }

    public Map getMap() {
        return map;
    }

    /** E.g. "destination_confirm_mode". */
    public String getSceneMode() {
        return sceneMode;
    }
}
