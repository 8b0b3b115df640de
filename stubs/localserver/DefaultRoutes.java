// Stand-in for the app servers' endpoints that the net layer's callers reach; each answers from LocalServer's state.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DefaultRoutes {
    private DefaultRoutes() {
    }

    static void install(LocalServer server) {
        // Push sign-in ticket (PushFlavorConfig): q = {"appid":..,"ticket":..}; a ticket is valid when the
        // "tickets" table holds it for that app id.
        server.route("/passport/login/v5/pushTicket", (req, state) -> {
            String q = req.param("q");
            if (q == null) {
                return LocalServer.error(400, "missing q");
            }
            JsonObject json = new Gson().fromJson(q, JsonObject.class);
            String ticket = json.has("ticket") && !json.get("ticket").isJsonNull() ? json.get("ticket").getAsString() : null;
            String appId = json.has("appid") && !json.get("appid").isJsonNull() ? json.get("appid").getAsString() : null;
            for (Map<String, Object> row : state.find("tickets", "ticket", ticket)) {
                if (String.valueOf(row.get("appid")).equals(appId)) {
                    return LocalServer.ok();
                }
            }
            return LocalServer.error(101, "invalid ticket");
        });

        // Push message delivery state (MsgGateUpload): the latest state per p_id is kept in "push_msg_states".
        server.route("/server/msgmonitor/update", (req, state) -> {
            String pid = req.param("p_id");
            if (pid == null || pid.isEmpty()) {
                return LocalServer.error(400, "missing p_id");
            }
            List<Map<String, Object>> table = state.table("push_msg_states");
            table.removeAll(state.find("push_msg_states", "p_id", pid));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("p_id", pid);
            row.put("state", req.param("state"));
            row.put("token", req.param("token"));
            table.add(row);
            return LocalServer.ok();
        });

        // Message read report (MsgDispatcher): marks the message of "messages" with that msg_id as read.
        server.route("dReadMessage/index", (req, state) -> {
            List<Map<String, Object>> rows = state.find("messages", "msg_id", req.param("msg_id"));
            if (rows.isEmpty()) {
                return LocalServer.error(404, "no message " + req.param("msg_id"));
            }
            for (Map<String, Object> row : rows) {
                row.put("read", 1);
            }
            return LocalServer.ok();
        });

        // Home index (HHHomeRepository): the driver whose "token" is given, from the "drivers" table
        // (token, reg_status, name); an unknown token is refused.
        server.route("dIndex/index", (req, state) -> {
            List<Map<String, Object>> rows = state.find("drivers", "token", req.param("token"));
            if (rows.isEmpty()) {
                return LocalServer.error(101, "not signed in");
            }
            Map<String, Object> row = rows.get(0);
            Map<String, Object> driverInfo = new LinkedHashMap<>();
            driverInfo.put("reg_status", row.get("reg_status"));
            driverInfo.put("name", row.get("name"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("driver_info", driverInfo);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });

        // Running dispatches (HHHomeRepository): ids of the "dispatches" rows (token, id, status) of that
        // token whose status is "running".
        server.route("dDispatchGetRunning/index", (req, state) -> {
            String token = req.param("token");
            if (token == null || state.find("drivers", "token", token).isEmpty()) {
                return LocalServer.error(101, "not signed in");
            }
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> row : state.find("dispatches", "token", token)) {
                if ("running".equals(String.valueOf(row.get("status")))) {
                    ids.add(String.valueOf(row.get("id")));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ids", ids);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
    }
}
