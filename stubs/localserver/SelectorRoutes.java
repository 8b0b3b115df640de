// Stand-in for the dispatch server's order-selector list: answers from the "broad_orders" table that BroadOrderRoutes keeps.
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The order selector's list (OrderSelectorApi): the open "broad_orders" rows that the signed-in driver has not
 * refused ("broad_order_refusals"). Grabbing one goes through BroadOrderRoutes' dStriveOrder.
 */
final class SelectorRoutes {

    private SelectorRoutes() {
    }

    static void install(LocalServer server) {
        server.driverRoute("dGetInstantOrderList", (req, state) -> {
            String token = req.param("token");
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> row : state.table("broad_orders")) {
                boolean refused = false;
                for (Map<String, Object> refusal : state.find("broad_order_refusals", "oid", row.get("mOid"))) {
                    refused |= token.equals(refusal.get("token"));
                }
                if ("open".equals(row.get("status")) && !refused) {
                    orders.add(row);
                }
            }
            Map<String, Object> orderInfo = new LinkedHashMap<>();
            orderInfo.put("orders", orders);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderInfo", orderInfo);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
    }
}
