package q70;

import java.util.Map;

/**
 * @ClassName: EventTracker
 * @Description: 事件统计
 */
public interface EventTracker {
    /**
     * 根据事件统计
     */
    void track(String eventKey, Map<String, Object> pattern);

    /**
     * 根据Category统计
     */
    void trackDetailed(String category, String eventId, String eventKey, Map<String, Object> pattern);
}
