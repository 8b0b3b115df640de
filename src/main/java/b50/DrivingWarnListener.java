package b50;

import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;

import java.util.List;
import java.util.Map;

public interface DrivingWarnListener {
    /**
     * Replaces the city id, data version and warning data used by later detections.
     */
    void onDataUpdate(int cityId, String dataVersion, Map<String, List<DrivingWarnData>> data);
}
