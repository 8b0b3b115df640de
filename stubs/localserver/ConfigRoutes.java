// Stand-in for the app server's business config and switches endpoints: answers the entries that LocalServer's state holds.
package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class ConfigRoutes {
    private ConfigRoutes() {
    }

    static void install(LocalServer server) {
        // Business config (BizServerConfigBiz): "data" is an object of the "config" table's rows {key, value}, the
        // later row of a key winning.
        server.route("dGetConfig", (req, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> row : state.table("config")) {
                data.put(String.valueOf(row.get("key")), row.get("value"));
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
        // The app's switches (business.api LocalToggles): "data" is an object of the "toggles" table's rows
        // {name, allow, params} as {name: {"allow": .., "params": {..}}}, the later row of a name winning; a switch
        // that no row names is off.
        server.route("dGetToggles", (req, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> row : state.table("toggles")) {
                Map<String, Object> toggle = new LinkedHashMap<>();
                toggle.put("allow", Boolean.TRUE.equals(row.get("allow")));
                toggle.put("params", row.get("params") == null ? new LinkedHashMap<>() : row.get("params"));
                data.put(String.valueOf(row.get("name")), toggle);
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
    }
}
