// Stand-in for the app server's business config endpoint: answers the entries that LocalServer's state holds.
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
    }
}
