package oz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

/**
 * 数据回流的接口
 *
 */
public interface DataLogger {

    /**
     * Event id kept for serious error logs.
     */
    String EVENT_ID_SERIOUS_ERROR_LOG = "-911";

    /**
     * detailObj and extraObj may be null; the default implementation logs them as an empty JSON
     * object.
     */
    void logEventMaps(@NonNull String eventId, @Nullable Map<String, Object> detailObj, @Nullable Map<String, Object> extraObj);

    void logEventMap(@NonNull String eventId, @Nullable Map<String, Object> detailObj);

    void logEventCode(@NonNull String eventId, int code);

    void logEvent(@NonNull String eventId);

    /**
     * With no nullability annotations here, implementations should tolerate null JSON arguments.
     */
    void logEventJson(@NonNull String eventId, JSONObject detailObj, JSONObject extraObj);

    void flush();

    void upload();

    void setSessionId(String sessionId);
}
