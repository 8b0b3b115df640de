package w9;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * Carries a fence command along with its id, points and listener.
 */
public class FenceEvent {
    public long fenceId;
    /**
     * 操作类型：显示/隐藏
     */
    public int type;
    public List<LatLng> points;
    public FenceListener listener;
    /**
     * The show and hide values are separate bits, 1 and 2.
     */
    public static final int EVENT_SHOW_FENCE = 1;
    public static final int EVENT_HIDE_FENCE = 1 << 1;
    public static final int EVENT_REMOVE_FENCE = 3;

    public FenceEvent(int type, long fenceId, List<LatLng> points, FenceListener listener) {
        this.fenceId = fenceId;
        this.type = type;
        this.points = points;
        this.listener = listener;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getType() {
        return type;
    }

    public long getFenceId() {
        return fenceId;
    }

    public FenceListener getListener() {
        return listener;
    }
}
