// Stand-in for the pay server (the order API of the pay SDK): answers from the "pay_orders" table; no payment channel is reachable, so a payment leaves an order unpaid.
package localserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay SDK's order API under /pay-api/909/orders (FinPayApi). An order is a row of "pay_orders":
 * {out_trade_no, order_id, paid (Boolean), pay_info (the payer's methods), coupon_info}. Only a
 * test's own call may set an order's "paid"; a prepay here is recorded in "pay_attempts" and
 * answered as not paid.
 */
final class PayRoutes {
    static final String ROOT = "/pay-api/909/orders";
    static final int NOT_PAID = 60001;
    static final int NO_ORDER = 60404;

    private PayRoutes() {
    }

    static void install(LocalServer server) {
        server.route(ROOT + "/prepay", (req, state) -> {
            Map<String, Object> order = order(state, req.param("out_trade_no"));
            if (order == null) {
                return answer(NO_ORDER, "no such order");
            }
            Map<String, Object> attempt = new LinkedHashMap<>();
            attempt.put("out_trade_no", order.get("out_trade_no"));
            attempt.put("pay_token", req.param("pay_token"));
            attempt.put("pay_type_detail", req.param("pay_type_detail"));
            state.table("pay_attempts").add(attempt);
            return paid(order) ? answer(0, "paid") : answer(NOT_PAID, "not paid");
        });
        server.route(ROOT + "/query", (req, state) -> {
            Map<String, Object> order = order(state, req.param("out_trade_no"));
            if (order == null) {
                return answer(NO_ORDER, "no such order");
            }
            return paid(order) ? answer(0, "paid") : answer(NOT_PAID, "not paid");
        });
        server.route(ROOT + "/pay_info", (req, state) -> {
            Map<String, Object> order = order(state, req.param("out_trade_no"));
            if (order == null) {
                return answer(NO_ORDER, "no such order");
            }
            Map<String, Object> a = answer(0, "ok");
            a.put("payInfo", order.get("pay_info"));
            a.put("pay_status", paid(order) ? 1 : 0);
            return a;
        });
        server.route(ROOT + "/pay_view", (req, state) -> {
            List<Map<String, Object>> rows = state.find("pay_orders", "order_id", req.param("order_id"));
            if (rows.isEmpty()) {
                return answer(NO_ORDER, "no such order");
            }
            Map<String, Object> a = answer(0, "ok");
            a.put("payInfo", rows.get(0).get("pay_info"));
            return a;
        });
        server.route(ROOT + "/coupon", (req, state) -> {
            Map<String, Object> order = order(state, req.param("out_trade_no"));
            if (order == null) {
                List<Map<String, Object>> rows = state.find("pay_orders", "order_id", req.param("order_id"));
                order = rows.isEmpty() ? null : rows.get(0);
            }
            if (order == null) {
                return answer(NO_ORDER, "no such order");
            }
            Map<String, Object> a = answer(0, "ok");
            a.put("couponInfo", order.get("coupon_info"));
            a.put("page_num", req.param("page_num"));
            return a;
        });
    }

    static Map<String, Object> order(LocalServer.State state, String outTradeNo) {
        List<Map<String, Object>> rows = state.find("pay_orders", "out_trade_no", outTradeNo);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static boolean paid(Map<String, Object> order) {
        return Boolean.TRUE.equals(order.get("paid"));
    }

    static Map<String, Object> answer(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", code);
        m.put("error_msg", message);
        return m;
    }
}
