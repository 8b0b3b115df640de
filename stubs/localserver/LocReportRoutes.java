// Stand-in for the VDR trace server: takes an uploaded trace (TraceInfo, base64) and keeps what it held per record kind.
package localserver;

import com.didi.vdr.TraceInfoProtoBuf.TraceInfo;
import com.squareup.wire.Wire;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class LocReportRoutes {
    private LocReportRoutes() {
    }

    static void install(LocalServer server) {
        // VDR trace upload (yy.TraceUploader): JSON {session_start, count, trace (base64 TraceInfo)}. Each
        // trace that parses is kept in table "vdr_traces" with its record counts by kind; errno 1 when it
        // doesn't parse or its record count differs from "count".
        server.route("vdr/trace/upload", (req, state) -> {
            TraceInfo trace;
            try {
                trace = new Wire().parseFrom(Base64.getDecoder().decode(req.param("trace")), TraceInfo.class);
            } catch (Exception e) {
                return LocalServer.error(1, "trace does not parse: " + e);
            }
            int records = trace.mGpsTraceList.size() + trace.mSensorDataInfoList.size()
                    + trace.mTunnelDataInfoList.size() + trace.mSlopeDataInfoList.size()
                    + trace.mGnssMeasurementsInfoList.size() + trace.mNavDataInfo.size();
            if (!String.valueOf(records).equals(req.param("count"))) {
                return LocalServer.error(1, "trace holds " + records + " records, not " + req.param("count"));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("session_start", req.param("session_start"));
            row.put("gps", trace.mGpsTraceList.size());
            row.put("sensor", trace.mSensorDataInfoList.size());
            row.put("tunnel", trace.mTunnelDataInfoList.size());
            row.put("slope", trace.mSlopeDataInfoList.size());
            row.put("gnss", trace.mGnssMeasurementsInfoList.size());
            row.put("nav", trace.mNavDataInfo.size());
            state.table("vdr_traces").add(row);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("stored", records);
            return answer;
        });
    }
}
