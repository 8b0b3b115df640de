package df0;

import android.text.TextUtils;

import java.util.BitSet;

public class MapInitTracker {
    public static MapInitTracker instance;

    public OnStageListener listener;

    public static final int STAGE_MAP_INIT = 1;
    public static final int STAGE_MAP_RENDER_FINISH = 2;
    public static final int STAGE_MYLOCATION_SHOW = 3;
    public static final int STAGE_START_FILL = 4;
    public static final int STAGE_PIN_SHOW = 5;

    public static final String KEY_MAP_INIT = "key_map_init";
    public static final String KEY_MAP_RENDER_FINISH = "key_map_first_tile_rending";
    public static final String KEY_MYLOCATION_SHOW = "key_map_mylocation_show";
    public static final String KEY_START_FILL = "key_map_start_fill";
    public static final String KEY_PIN_SHOW = "key_map_pin_show";

    public long startTime = -1;
    public long mapInitTime = -1;
    /**
     * One bit per stage number. BitSet grows on its own if a stage above 7 is ever set.
     */
    public BitSet reportedStages = new BitSet(8);

    public interface OnStageListener {
        void onStage(int stage, String key, long time);
    }

    /**
     * Created lazily on first use; every caller shares this one instance.
     */
    public static MapInitTracker getInstance() {
        if(instance == null) {
            instance = new MapInitTracker();
        }
        return instance;
    }

    /**
     * Clears only the reported flags. startTime and mapInitTime keep their values, so later stages
     * after a reset still time from the old init moment.
     */
    public void reset() {
        reportedStages.clear();
    }

    public void setListener(OnStageListener l) {
        listener = l;
    }

    // Reports each stage once: map init is timed from startTime, later stages from the map init moment.
    public void reportStage(int stage) {
        // When no listener is set, the stage is not marked, so it can still be reported once a
        // listener is attached.
        if(reportedStages.get(stage) || listener == null) {
            return;
        }
        // The bit is set before the mapInitTime checks. A later stage reported before map init is
        // therefore dropped for good until reset. An unknown stage number is marked but produces
        // no callback.
        reportedStages.set(stage);
        String evt = "";
        long now = 0;
        switch(stage) {
            case STAGE_MAP_INIT:
                evt = KEY_MAP_INIT;
                // Map init duration runs from startTime. For example, a startTime of 1000 and a
                // call at 1300 give 300. mapInitTime becomes the base for all later stages.
                now = startTime;
                mapInitTime = System.currentTimeMillis();
                break;
            case STAGE_MAP_RENDER_FINISH:
                if(mapInitTime == -1) {
                    return;
                }
                evt = KEY_MAP_RENDER_FINISH;
                // Measured from map init. With init at 1300 and render finishing at 1800, the
                // reported time is 500.
                now = mapInitTime;
                break;
            case STAGE_MYLOCATION_SHOW:
                if(mapInitTime == -1) {
                    return;
                }
                evt = KEY_MYLOCATION_SHOW;
                now = mapInitTime;
                break;
            case STAGE_START_FILL:
                if(mapInitTime == -1) {
                    return;
                }
                evt = KEY_START_FILL;
                now = mapInitTime;
                break;
            case STAGE_PIN_SHOW:
                if(mapInitTime == -1) {
                    return;
                }
                evt = KEY_PIN_SHOW;
                now = mapInitTime;
                break;
        }

        if (!TextUtils.isEmpty(evt)) {
            listener.onStage(stage, evt, System.currentTimeMillis() - now);
        }
    }

    public void setStartTime(long time) {
        startTime = time;
    }
}
