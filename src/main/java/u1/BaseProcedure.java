package u1;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import util.JsonUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import track.EventTracker;

/**
 *  通道基类，默认提供上报结果和状态能力
 */
public abstract class BaseProcedure implements Procedure {

    /**
     * Sends the whole result serialized to JSON under the single key "ProcedureResult", using the
     * event id the subclass supplies.
     */
    @Override
    public void reportResult(ProcedureResult result) {
        EventTracker.getInstance().trackEvent(
                getResultEventId(),
                Collections.singletonMap("ProcedureResult", JsonUtil.toJson(result)));
    }
    @Override
    public void reportStatus(int status, JSONObject data) {
        // 组装需要上报的数据
        Map<String, Object> report = new HashMap<>(2);
        report.put("code", status);
        // A null data is reported as an empty string, so the "result" entry is always present.
        report.put("result", data != null ? data.toString() : "");
        EventTracker.getInstance().trackEvent(getStatusEventId(), report);
    }


    /**
     *  获取结果上报的eventId
     */
    public abstract String getResultEventId();

    /**
     *  获取状态上报的eventId
     */
    public abstract String getStatusEventId();
}
