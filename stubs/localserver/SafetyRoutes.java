// Stand-in for the safety servers (risk gateway, smart-call status, watermark guard): answers from the requests kept in LocalServer's state.
package localserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SafetyRoutes {
    private SafetyRoutes() {
    }

    static void install(LocalServer server) {
        // Car-face check (risk gateway): each check is kept in "carface_checks"; nothing can recognise a car
        // face here, so no check passes: the answer tells the session (oneId) and how often it was checked.
        server.route("sec/risk-gateway/common/dd_carface_check_sdk_onesdk", (req, state) -> {
            String oneId = req.param("oneId");
            if (oneId == null || oneId.isEmpty()) {
                return LocalServer.error(400, "no oneId");
            }
            Map<String, Object> row = new LinkedHashMap<>(req.params);
            state.table("carface_checks").add(row);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oneId", oneId);
            data.put("bizCode", req.param("bizCode"));
            data.put("pass", false);
            data.put("checks", state.find("carface_checks", "oneId", oneId).size());
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
        // eID appeal guide (risk gateway): each request of an appeal session (oneId) is kept in "eid_guides"; the
        // guide lists the cards the request asked for (dataJson.cardArray) and, when "eid_guide_colors" holds a row
        // for the business (bizCode), its theme colours. Without a session the gateway answers code 700003.
        server.route("sec/risk-gateway/common/dd_eid_guide_v2", (req, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            String oneId = req.param("oneId");
            if (oneId == null || oneId.isEmpty()) {
                data.put("code", 700003);
                data.put("message", "no appeal session");
            } else {
                state.table("eid_guides").add(new LinkedHashMap<>(req.params));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("oneId", oneId);
                Object cards = null;
                try {
                    org.json.JSONObject dataJson = new org.json.JSONObject(req.param("dataJson") == null ? "{}" : req.param("dataJson"));
                    org.json.JSONArray array = dataJson.optJSONArray("cardArray");
                    java.util.List<Object> list = new java.util.ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        list.add(array.get(i));
                    }
                    cards = list;
                } catch (org.json.JSONException e) {
                    return LocalServer.error(400, "dataJson is not JSON");
                }
                result.put("cardArray", cards);
                List<Map<String, Object>> colors = state.find("eid_guide_colors", "bizCode", req.param("bizCode"));
                if (!colors.isEmpty()) {
                    result.put("viewColor", colors.get(0));
                }
                data.put("code", 100000);
                data.put("result", result);
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
        // GreatWall scene request: the scene (greatId) of a signed-in driver (token) is kept in "greatwall_requests";
        // a scene listed in "greatwall_passed" has passed (100000), any other still has its components to run
        // (100003). Without a token the gateway refuses (status 2, code 401).
        server.route("sec/risk-gateway/common/dd_greatwall_scene", (req, state) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if (req.param("token") == null || req.param("token").isEmpty()) {
                Map<String, Object> refused = new LinkedHashMap<>();
                refused.put("code", 401);
                refused.put("msg", "not signed in");
                answer.put("status", 2);
                answer.put("data", refused);
                return answer;
            }
            state.table("greatwall_requests").add(new LinkedHashMap<>(req.params));
            boolean passed = !state.find("greatwall_passed", "greatId", req.param("greatId")).isEmpty();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", passed ? 100000 : 100003);
            data.put("msg", passed ? "passed" : "components to run");
            answer.put("status", 0);
            answer.put("data", data);
            return answer;
        });
        // Car-face session (the face host itself, facenet.FaceNetwork): a session for the GreatWall scene (greatId)
        // of a signed-in driver (token), kept in "face_sessions" (one per greatId).
        server.route("/", (req, state) -> {
            String greatId = req.param("greatId");
            if (greatId == null || greatId.isEmpty() || req.param("token") == null) {
                return LocalServer.error(400, "no greatId or token");
            }
            List<Map<String, Object>> known = state.find("face_sessions", "greatId", greatId);
            Map<String, Object> session;
            if (known.isEmpty()) {
                session = new LinkedHashMap<>();
                session.put("greatId", greatId);
                session.put("sessionId", "face-" + (state.table("face_sessions").size() + 1));
                state.table("face_sessions").add(session);
            } else {
                session = known.get(0);
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", session);
            return answer;
        });
        // Smart-call status upload: kept in "call_status" (oid, phone_id, phone_type, status).
        server.route("dUploadCallStatus", (req, state) -> {
            if (req.param("oid") == null) {
                return LocalServer.error(400, "no oid");
            }
            state.table("call_status").add(new LinkedHashMap<>(req.params));
            return LocalServer.ok();
        });
        // Watermark image: each request is kept in "watermark_requests"; the short code printed in the watermark
        // names the request by its number.
        LocalServer.Handler watermark = (req, state) -> {
            List<Map<String, Object>> requests = state.table("watermark_requests");
            requests.add(new LinkedHashMap<>(req.params));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shortCode", "WM" + requests.size());
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        };
        server.route("/ssp/guard/driver/getWatermarkImage", watermark);
        // the same, at the URL the app's watermark setup names (p90/WatermarkSdk)
        server.route("/api/driver/watermark/getImage", watermark);
    }
}
