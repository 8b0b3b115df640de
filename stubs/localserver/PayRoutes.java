// Stand-in for the pay server (the pay SDK's order API and the wallet's sign API): answers from its tables; no payment channel is reachable, so a payment leaves an order unpaid.
package localserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The pay SDK's order API under /pay-api/909/orders (FinPayApi). An order is a row of "pay_orders":
 * {out_trade_no, order_id, paid (Boolean), pay_info (the payer's methods), coupon_info}; one opened
 * for a trip (openOrder) also has its amount and payer token, and its pay info is the payer's row of
 * "pay_wallets" {token, pay_info} (none: no methods). Only a test's own call may set an order's
 * "paid"; a prepay here is recorded in "pay_attempts" and answered as not paid.
 */
final class PayRoutes {
    static final String ROOT = "/pay-api/909/orders";
    static final int NOT_PAID = 60001;
    static final int NO_ORDER = 60404;
    static final int WRONG_PASSWORD = 70001;
    static final int KEY_EXPIRED = 70009;
    static final long KEY_LIFE_MS = 10 * 60 * 1000;

    private PayRoutes() {
    }

    static void install(LocalServer server) {
        installSign(server);
        installProductSign(server);
        installPassword(server);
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

    /** Opens the unpaid pay order of a trip whose charge ended: out-trade id and order id the trip's order id. */
    static void openOrder(LocalServer.State state, Object oid, Object amount, Object token) {
        List<Map<String, Object>> wallets = state.find("pay_wallets", "token", token);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("out_trade_no", oid);
        order.put("order_id", oid);
        order.put("amount", amount);
        order.put("token", token);
        order.put("paid", false);
        order.put("pay_info", wallets.isEmpty() ? new LinkedHashMap<>() : wallets.get(0).get("pay_info"));
        order.put("coupon_info", new LinkedHashMap<>());
        state.table("pay_orders").add(order);
    }

    /**
     * The wallet's withholding (sign) API under /web_wallet/passenger (ee.SignRpcService): sign
     * channels are rows of "sign_channels" {channelId, title, signStatus, isDefault}, card autopay
     * entries rows of "card_autopay" {cardCategory, title, closed}. Every request is kept in
     * "sign_requests" (path and params).
     */
    static void installSign(LocalServer server) {
        String root = "/web_wallet/passenger";
        server.route(root + "/hxz/withholdSignInfo", (req, state) -> {
            keep(state, req);
            Map<String, Object> a = LocalServer.ok();
            a.put("signList", state.table("sign_channels"));
            a.put("autoPayList", state.table("card_autopay"));
            return a;
        });
        server.route(root + "/setDefaultChannel", (req, state) -> {
            keep(state, req);
            List<Map<String, Object>> rows = state.find("sign_channels", "channelId", req.param("channel_id"));
            if (rows.isEmpty()) {
                return LocalServer.error(1, "no such channel");
            }
            for (Map<String, Object> row : state.table("sign_channels")) {
                row.put("isDefault", row == rows.get(0));
            }
            Map<String, Object> a = LocalServer.ok();
            a.putAll(rows.get(0));
            return a;
        });
        server.route(root + "/external/card/autopay/set", (req, state) -> {
            keep(state, req);
            List<Map<String, Object>> rows = state.find("card_autopay", "cardCategory", req.param("cardCategory"));
            if (rows.isEmpty()) {
                return LocalServer.error(1, "no such card");
            }
            rows.get(0).put("closed", "1".equals(req.param("close")));
            return LocalServer.ok();
        });
        server.route(root + "/external/card/query_list", (req, state) -> {
            keep(state, req);
            Map<String, Object> a = LocalServer.ok();
            a.put("cards", state.table("card_autopay"));
            return a;
        });
    }

    /**
     * The wallet's sign API of a product (signimpl.SignServiceImpl): a product's sign is a row of
     * "product_signs" {biz_product_id, sign_id, channel, status (1 signed, 0 not)}. Signing here
     * can't complete (no channel): it gives the sign page and leaves the product unsigned; a
     * product already signed is answered HAS_SIGNED (10608).
     */
    static void installProductSign(LocalServer server) {
        String root = "/web_wallet/passenger/sign";
        server.route(root, (req, state) -> {
            keep(state, req);
            List<Map<String, Object>> rows = state.find("product_signs", "biz_product_id", req.param("biz_product_id"));
            Map<String, Object> row = rows.isEmpty() ? null : rows.get(0);
            if (row != null && Integer.valueOf(1).equals(row.get("status"))) {
                return LocalServer.error(10608, "has signed");
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("biz_product_id", req.param("biz_product_id"));
                row.put("sign_id", state.table("product_signs").size() + 1);
                row.put("status", 0);
                state.table("product_signs").add(row);
            }
            row.put("channel", req.param("selected_channel"));
            Map<String, Object> a = LocalServer.ok();
            a.put("signUrl", "http://" + req.headers.get("Host").get(0) + root + "/page?sign_id=" + row.get("sign_id"));
            return a;
        });
        server.route(root + "/status", (req, state) -> {
            keep(state, req);
            List<Map<String, Object>> rows = state.find("product_signs", "biz_product_id", req.param("biz_product_id"));
            Map<String, Object> a = LocalServer.ok();
            a.put("status", rows.isEmpty() ? 0 : rows.get(0).get("status"));
            a.put("signId", rows.isEmpty() ? 0 : rows.get(0).get("sign_id"));
            return a;
        });
        server.route(root + "/cancel", (req, state) -> {
            keep(state, req);
            for (Map<String, Object> row : state.find("product_signs", "biz_product_id", req.param("biz_product_id"))) {
                if (String.valueOf(row.get("sign_id")).equals(req.param("sign_id"))) {
                    row.put("status", 0);
                    return LocalServer.ok();
                }
            }
            return LocalServer.error(1, "no such sign");
        });
    }

    /**
     * The pay password API of the password pages (m70.PayNetwork), under ROOT: a payer's password
     * is a row of "pay_passwords" {token, password, locked}; "pay_keys" keeps the keys handed out,
     * each with the token it was issued to. A check with a key not issued to the payer's token or
     * past its expiry is refused (KEY_EXPIRED), a wrong password is WRONG_PASSWORD; a right one gets
     * a pay password token.
     */
    static void installPassword(LocalServer server) {
        server.route(ROOT + "/enc_key", (req, state) -> {
            List<Map<String, Object>> keys = state.table("pay_keys");
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("key_id", UUID.randomUUID().toString());
            key.put("public_key", UUID.randomUUID().toString());
            key.put("key_expire_time", String.valueOf(System.currentTimeMillis() + KEY_LIFE_MS));
            key.put("token", req.param("token"));
            keys.add(key);
            Map<String, Object> a = LocalServer.ok();
            a.put("data", key);
            return a;
        });
        server.route(ROOT + "/ctrl_info", (req, state) -> {
            Map<String, Object> row = payer(state, req.param("token"));
            boolean locked = row != null && Boolean.TRUE.equals(row.get("locked"));
            String pages = "http://" + req.headers.get("Host").get(0) + ROOT + "/password_page?action=";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("has_pay_password", row != null);
            data.put("is_pay_password_locked", locked);
            data.put("display_message", locked ? "password locked" : "");
            data.put("is_need_refresh_key", state.table("pay_keys").isEmpty());
            data.put("set_password_url", pages + "set");
            data.put("forget_password_url", pages + "forget");
            Map<String, Object> a = LocalServer.ok();
            a.put("data", data);
            return a;
        });
        server.route(ROOT + "/verify_password", (req, state) -> {
            boolean valid = false;
            for (Map<String, Object> key : state.find("pay_keys", "key_id", req.param("key_id"))) {
                valid |= String.valueOf(key.get("token")).equals(req.param("token"))
                        && Long.parseLong(String.valueOf(key.get("key_expire_time"))) > System.currentTimeMillis();
            }
            if (!valid) {
                return LocalServer.error(KEY_EXPIRED, "key expired");
            }
            Map<String, Object> row = payer(state, req.param("token"));
            if (row == null || Boolean.TRUE.equals(row.get("locked"))
                    || !String.valueOf(row.get("password")).equals(req.param("pay_password"))) {
                return LocalServer.error(WRONG_PASSWORD, "wrong password");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pay_password_token", UUID.randomUUID().toString());
            row.put("pay_password_token", data.get("pay_password_token"));
            Map<String, Object> a = LocalServer.ok();
            a.put("data", data);
            return a;
        });
    }

    static Map<String, Object> payer(LocalServer.State state, String token) {
        List<Map<String, Object>> rows = state.find("pay_passwords", "token", token);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static void keep(LocalServer.State state, LocalServer.Req req) {
        Map<String, Object> row = new LinkedHashMap<>(req.params);
        row.put("path", req.path);
        state.table("sign_requests").add(row);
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
