// Stand-in for the dispatch server's broadcast-order calls (pull, grab, refuse): answers from its "broad_orders" table.
package localserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcast orders (BroadOrderRequest). A "broad_orders" row is the order as offered (mOid, mTitle, mStartPoi,
 * mEndPoi, ...) and its "status": open, strived or canceled. Errno 10301: the order was taken, 10302: canceled.
 * Each call is a signed-in driver's (LocalServer.driverRoute).
 */
final class BroadOrderRoutes {

    private BroadOrderRoutes() {
    }

    static void install(LocalServer server) {
        installRefuse(server);
        // Pull: is the offered order still open?
        server.driverRoute("dPullBroadOrder", (req, state) -> {
            Map<String, Object> order = broadOrder(req, state);
            Map<String, Object> ended = order == null ? LocalServer.error(404, "no order " + req.param("oid")) : ended(order);
            return ended != null ? ended : answer(order, 0);
        });

        // Grab: the first signed-in driver to ask takes an open order; it becomes this driver's order to pick
        // up (status 1 in "orders", from/to the offered addresses, its offered price).
        server.driverRoute("dStriveOrder", (req, state) -> {
            String token = req.param("token");
            synchronized (BroadOrderRoutes.class) {
                Map<String, Object> order = broadOrder(req, state);
                Map<String, Object> ended = order == null ? LocalServer.error(404, "no order " + req.param("oid")) : ended(order);
                if (ended != null) {
                    return ended;
                }
                order.put("status", "strived");
                order.put("token", token);
                Map<String, Object> serving = new LinkedHashMap<>();
                serving.put("oid", order.get("mOid"));
                serving.put("status", 1);
                serving.put("record_info", order.get("record_info")); // the offer's {"record_flag": 1}: its trip is recorded
                serving.put("token", token);
                place(serving, "from", order.get("mStartPoi"));
                place(serving, "to", order.get("mEndPoi"));
                serving.put("from_addr", address(order.get("mStartPoi")));
                serving.put("to_addr", address(order.get("mEndPoi")));
                serving.put("price", order.get("mPrice"));
                state.table("orders").add(serving);
                return answer(order, 1);
            }
        });
    }

    /** Refuse: the driver turns down an open order (kept in "broad_order_refusals" {oid, token}). */
    static void installRefuse(LocalServer server) {
        server.driverRoute("dRefuseOrder", (req, state) -> {
            Map<String, Object> order = broadOrder(req, state);
            Map<String, Object> ended = order == null ? LocalServer.error(404, "no order " + req.param("oid")) : ended(order);
            if (ended != null) {
                return ended;
            }
            Map<String, Object> refusal = new LinkedHashMap<>();
            refusal.put("oid", order.get("mOid"));
            refusal.put("token", req.param("token"));
            state.table("broad_order_refusals").add(refusal);
            return answer(order, 0);
        });
    }

    private static Map<String, Object> broadOrder(LocalServer.Req req, LocalServer.State state) {
        List<Map<String, Object>> rows = state.find("broad_orders", "mOid", req.param("oid"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> ended(Map<String, Object> order) {
        Object status = order.get("status");
        if ("strived".equals(status)) {
            return LocalServer.error(10301, "order " + order.get("mOid") + " was taken");
        }
        return "canceled".equals(status) ? LocalServer.error(10302, "order " + order.get("mOid") + " was canceled") : null;
    }

    private static Map<String, Object> answer(Map<String, Object> order, int striveType) {
        Map<String, Object> answer = LocalServer.ok();
        answer.put("oid", order.get("mOid"));
        answer.put("striveType", striveType);
        return answer;
    }

    private static Object address(Object poi) {
        return poi instanceof Map ? ((Map<?, ?>) poi).get("address") : null;
    }

    /** The offered place's coordinates, as the order detail names them (from_lat, from_lng / to_lat, to_lng). */
    private static void place(Map<String, Object> serving, String end, Object poi) {
        if (poi instanceof Map) {
            serving.put(end + "_lat", ((Map<?, ?>) poi).get("latitude"));
            serving.put(end + "_lng", ((Map<?, ?>) poi).get("longitude"));
        }
    }
}
