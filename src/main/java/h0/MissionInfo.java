package h0;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists start empty rather than null, so callers can iterate without a null check.
 */
public class MissionInfo {
    public long missionId;
    public String missionTitle;
    public String missionPicUrl;
    public List<LatLng> showPoss = new ArrayList<>();
    public List<LatLng> missionCoors = new ArrayList<>();
    public long routeId;
    public long shapeType;
    public long missionType;
    public List<ButtonInfo> buttonInfo = new ArrayList<>();

    /**
     * One button attached to a mission.
     */
    public static class ButtonInfo {
        public long buttonType;
        public String buttonTitle;
        public String buttonPicUrl;
        public long buttonValue;
    }
}
