package oz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;

import logger.DfLoggerManager;
import util.GsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 数据回流的默认实现
 *
 **/
public class EventLogger implements DataLogger {
    private static final String EMPTY_DETAILS = "{}";
    private static final String CHANNEL_INFO = "1";

    public String bizCode;
    public String token;
    public String seqId;
    public String sessionId;
    public String pageName;

    public final String fileKey;
    public final String fileSign;

    public EventLogger(String bizCode, String token, String sign, String fileKey, String fileSign) {
        this.bizCode = bizCode;
        this.token = token;
        // A new seqId is created for each logger instance and shared by every event it logs.
        this.seqId = UUID.randomUUID().toString();
        // The sign argument serves as the initial session id.
        this.sessionId = sign;
        this.fileKey = fileKey;
        this.fileSign = fileSign;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Updates both this logger and the shared DfLoggerManager, so later events and uploads use the
     * new id.
     */
    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        DfLoggerManager.getInstance().setSessionId(sessionId);
    }

    @Override
    public void flush() {
        DfLoggerManager.getInstance().flushCache();
    }


    /**
     * {@link DfLoggerManager#logEventMaps(LoggerParam)}
     *
     * @param eventId   事件id
     * @param detailObj 事件详情
     * @param extraObj  扩展参数
     */
    public void logEventMaps(@NonNull String eventId, @Nullable Map<String, Object> detailObj, @Nullable Map<String, Object> extraObj) {
        // Common fields are filled before the details, and null maps become "{}" so the field is
        // never null.
        final LoggerParam params = buildParam(eventId);
        if (detailObj != null) {
            params.eventDetail = GsonUtil.mapToString(detailObj);
        } else {
            params.eventDetail = EMPTY_DETAILS;
        }
        if (extraObj != null) {
            params.extra = GsonUtil.mapToString(extraObj);
        } else {
            params.extra = EMPTY_DETAILS;
        }
        DfLoggerManager.getInstance().logEventMaps(params);
    }

    /**
     * 事件详细参数
     *
     * @param eventId   事件Id
     * @param detailObj 事件详情Map
     */
    @Override
    public void logEventMap(String eventId, Map<String, Object> detailObj) {
        logEventMaps(eventId, detailObj, null);
    }

    /**
     * 错误码回流，用于记录状态结果的回流
     *
     * @param eventId 事件 id
     * @param code    code
     */
    public void logEventCode(@NonNull String eventId, int code) {
        // The code is boxed into the map under the key "code", so it appears as {"code":n} in the
        // event detail.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        logEventMap(eventId, map);
    }

    @Override
    public void upload() {
        // The file sign is sent before the log files are uploaded under the current session id and
        // fileKey.
        DfLoggerManager.getInstance().uploadFileSign(this.fileSign);
        // This uses the context held by AppContextHolder, which is null if init was never called.
        DfLoggerManager.getInstance().uploadLogFiles(AppContextHolder.getContext(), sessionId, fileKey);
    }

    @Override
    public void logEvent(@NonNull String eventId) {
        logEventMap(eventId, null);
    }

    // 设置公共参数
    public final LoggerParam buildParam(String eventId) {
        LoggerParam params = new LoggerParam();
        params.token = token;
        params.bizCode = bizCode;
        params.seqId = seqId;
        // Every event carries the fixed channel value "1".
        params.channel = CHANNEL_INFO;
        params.eventId = eventId;
        params.sessionId = sessionId;
        return params;
    }

    @Override
    public void logEventJson(@NonNull String eventId, JSONObject detailObj, JSONObject extraObj) {
        final LoggerParam params = buildParam(eventId);
        if (detailObj != null) {
            params.eventDetail = detailObj.toString();
        } else {
            params.eventDetail = EMPTY_DETAILS;
        }
        if (extraObj != null) {
            params.extra = extraObj.toString();
        } else {
            params.extra = EMPTY_DETAILS;
        }
        DfLoggerManager.getInstance().logEventMaps(params);
    }

}
