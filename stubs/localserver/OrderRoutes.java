// Stand-in for the order server's calls that DefaultRoutes doesn't answer (end charge, finish order, serving cards, drinking report, trip info, carpool travel route, sign-up agreement): answers from its tables.
package localserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order calls of the serving page and the trip end. Rows of "orders" as DefaultRoutes keeps them
 * (oid, status, token, travel_id, ...): status 4 in trip, 5 completed. An optional "pre_finish" column
 * makes a finish pre-finished, and "bargain_intercept" (a map) holds the finish until the driver answers
 * it with its strategy_type.
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void install(LocalServer server) {
        installCards(server);
        installTripInfo(server);
        installTravel(server);
        installAgreement(server);
        // The trip is over: the meter stops, the order is completed and the pay server holds its unpaid fare (the
        // order's price).
        server.route("dEndCharge", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return LocalServer.error(404, "no order " + req.param("oid"));
            }
            if (status(order) != 4) {
                return LocalServer.error(103, "order " + order.get("oid") + " is in status " + status(order));
            }
            order.put("status", 5);
            order.put("end_charge_time", System.currentTimeMillis() / 1000);
            PayRoutes.openOrder(state, order.get("oid"), order.get("price"), order.get("token"));
            return withData(new LinkedHashMap<>());
        });

        server.route("dFinishOrder", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return LocalServer.error(404, "no order " + req.param("oid"));
            }
            if (status(order) != 4 && status(order) != 5) {
                return LocalServer.error(103, "order " + order.get("oid") + " is in status " + status(order));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            Object bargain = order.get("bargain_intercept");
            if (bargain instanceof Map && !String.valueOf(((Map<?, ?>) bargain).get("strategy_type")).equals(req.param("strategy_type"))) {
                data.put("bargain_intercept_info", bargain);
                return withData(data);
            }
            boolean pre = Boolean.TRUE.equals(order.get("pre_finish"));
            order.put("status", 5);
            order.put("select_type", req.param("select_type"));
            data.put("is_pre_finish", pre ? 1 : 0);
            return withData(data);
        });
    }

    /**
     * The serving page's cards and the drinking report. "recommend_cards" and "scene_cards" hold rows
     * {oid, title, content, ...}: the order's row is its card, none: no card (no data). A drinking report
     * is kept in "drunk_reports" {oid, question_id, answer_type}; the report info of an order is its row in
     * "drunk_report_infos".
     */
    static void installCards(LocalServer server) {
        server.route("dRecommendCard", (req, state) -> card(req, state, "recommend_cards"));
        server.route("dGetSceneCard", (req, state) -> card(req, state, "scene_cards"));
        server.route("dGetDrunkReportInfo", (req, state) -> card(req, state, "drunk_report_infos"));
        server.route("dDrunkReport", (req, state) -> {
            if (order(req, state) == null) {
                return LocalServer.error(404, "no order " + req.param("oid"));
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("oid", req.param("oid"));
            report.put("question_id", req.param("question_id"));
            report.put("answer_type", req.param("answer_type"));
            state.table("drunk_reports").add(report);
            return withData(new LinkedHashMap<>());
        });
    }

    /**
     * Trip info of the travel-detail page: the order and the other orders of its travel, each with its
     * detail (oid, status, from/to addresses), passenger (row "nickname") and the row's "operations"
     * (a list) as they stand.
     */
    static void installTripInfo(LocalServer server) {
        server.route("dGetTripInfo", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return LocalServer.error(404, "no order " + req.param("oid"));
            }
            List<Map<String, Object>> rows = order.get("travel_id") != null
                    ? state.find("orders", "travel_id", order.get("travel_id")) : java.util.Collections.singletonList(order);
            List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (Map<String, Object> row : rows) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("oid", row.get("oid"));
                detail.put("status", status(row));
                detail.put("from", row.get("from_addr"));
                detail.put("to", row.get("to_addr"));
                Map<String, Object> passenger = new LinkedHashMap<>();
                passenger.put("nickname", row.get("nickname"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("order_detail", detail);
                item.put("passenger", passenger);
                if (row.get("operations") != null) {
                    item.put("operations", row.get("operations"));
                }
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_list", list);
            return withData(data);
        });
    }

    /**
     * Carpool travel calls. dQueryRoute: the stops of a travel's open orders (status 1, 2, 4): the pick-ups of
     * those not yet on board (waiting first), then the drop-offs (on board first).
     */
    static void installTravel(LocalServer server) {
        server.route("dQueryRoute", (req, state) -> {
            String travelId = req.param("travel_id");
            if (travelId == null || travelId.isEmpty()) {
                return LocalServer.error(400, "missing travel_id");
            }
            List<Map<String, Object>> pickUps = new java.util.ArrayList<>();
            List<Map<String, Object>> dropOffs = new java.util.ArrayList<>();
            for (int s : new int[]{4, 2, 1}) {
                for (Map<String, Object> row : state.find("orders", "travel_id", travelId)) {
                    if (status(row) == s) {
                        if (s != 4) {
                            pickUps.add(point(row.get("from_addr")));
                        }
                        dropOffs.add(point(row.get("to_addr")));
                    }
                }
            }
            if (dropOffs.isEmpty()) {
                return LocalServer.error(404, "no open order in travel " + travelId);
            }
            pickUps.addAll(dropOffs);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("route_points", pickUps);
            return withData(data);
        });
    }

    /**
     * The sign-up agreement (SignAgreementRepository): the first document of "agreement_docs" (doc_id, scene,
     * image_url, tip_text, button_text, link_url, popup) that is not offline and that this driver's token hasn't
     * signed in "agreement_signs" (dSignAgreement); none left: no data.
     */
    static void installAgreement(LocalServer server) {
        server.route("dGetSignAgreementInfo", (req, state) -> {
            for (Map<String, Object> doc : state.table("agreement_docs")) {
                if (Boolean.TRUE.equals(doc.get("offline"))) {
                    continue;
                }
                boolean signed = false;
                for (Map<String, Object> sign : state.find("agreement_signs", "doc_id", doc.get("doc_id"))) {
                    signed |= String.valueOf(sign.get("token")).equals(String.valueOf(req.param("token")));
                }
                if (!signed) {
                    return withData(new LinkedHashMap<>(doc));
                }
            }
            return LocalServer.ok();
        });
    }

    private static Map<String, Object> point(Object name) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("name", name);
        return point;
    }

    private static Map<String, Object> card(LocalServer.Req req, LocalServer.State state, String table) {
        if (order(req, state) == null) {
            return LocalServer.error(404, "no order " + req.param("oid"));
        }
        List<Map<String, Object>> rows = state.find(table, "oid", req.param("oid"));
        return rows.isEmpty() ? LocalServer.ok() : withData(new LinkedHashMap<>(rows.get(0)));
    }

    static Map<String, Object> order(LocalServer.Req req, LocalServer.State state) {
        List<Map<String, Object>> rows = state.find("orders", "oid", req.param("oid"));
        if (rows.isEmpty()) {
            return null;
        }
        Object token = rows.get(0).get("token");
        return token == null || String.valueOf(token).equals(req.param("token")) ? rows.get(0) : null;
    }

    static int status(Map<String, Object> order) {
        Object s = order.get("status");
        return s instanceof Number ? ((Number) s).intValue() : s == null ? 0 : Integer.parseInt(String.valueOf(s));
    }

    static Map<String, Object> withData(Object data) {
        Map<String, Object> answer = LocalServer.ok();
        answer.put("data", data);
        return answer;
    }
}
