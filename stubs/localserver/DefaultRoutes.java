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
        homeCompany(server);
        // One-key road/POI report (keyreport ReportEntry): form of reporter, order and POI fields -> stored in
        // "key_reports" with a new report_id; a report with neither uid nor device_id is refused.
        server.route("/keyreport/report", (req, state) -> {
            if (req.param("uid") == null && req.param("device_id") == null) {
                return LocalServer.error(400, "missing reporter");
            }
            List<Map<String, Object>> reports = state.table("key_reports");
            Map<String, Object> row = new LinkedHashMap<>(req.params);
            String id;
            synchronized (reports) {
                id = "kr" + (reports.size() + 1);
                row.put("report_id", id);
                reports.add(row);
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("report_id", id);
            return answer;
        });

        // HTTP-DNS batch query (m60/HttpSender): form "hosts" (space-separated) -> {"code":0,"records":[{host,ttl,ips}]}
        // for the hosts that the "dns" table (rows host, ip, ttl) holds; the others are left out.
        server.route("/d", (req, state) -> {
            String hosts = req.param("hosts");
            if (hosts == null || hosts.trim().isEmpty()) {
                return LocalServer.error(400, "missing hosts");
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (String host : hosts.trim().split("\\s+")) {
                List<Object> ips = new ArrayList<>();
                int ttl = 0;
                for (Map<String, Object> row : state.find("dns", "host", host)) {
                    ips.add(String.valueOf(row.get("ip")));
                    ttl = row.get("ttl") instanceof Number ? ((Number) row.get("ttl")).intValue() : 60;
                }
                if (!ips.isEmpty()) {
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("host", host);
                    record.put("ttl", ttl);
                    record.put("ips", ips);
                    records.add(record);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("records", records);
            return answer;
        });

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

        // Message read report (MsgDispatcher): marks the signed-in driver's message of "messages" with that msg_id
        // as read.
        server.driverRoute("dReadMessage/index", (req, state) -> {
            List<Map<String, Object>> rows = state.find("messages", "msg_id", req.param("msg_id"));
            rows.removeIf(row -> !ownedBy(row, req));
            if (rows.isEmpty()) {
                return LocalServer.error(404, "no message " + req.param("msg_id"));
            }
            for (Map<String, Object> row : rows) {
                row.put("read", 1);
            }
            return LocalServer.ok();
        });

        // Home index (HHHomeRepository): the signed-in driver, from the "drivers" table (token, reg_status, name,
        // pop_source: the home popup's page).
        server.driverRoute("dIndex/index", (req, state) -> {
            Map<String, Object> row = LocalServer.driver(req, state);
            Map<String, Object> driverInfo = new LinkedHashMap<>();
            driverInfo.put("reg_status", row.get("reg_status"));
            driverInfo.put("name", row.get("name"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("driver_info", driverInfo);
            data.put("popSource", row.get("pop_source"));
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });

        // Side-bar driver info (HomePresenter): the signed-in driver's row of "drivers" (name, phone,
        // modify_driver_info_url, medals, medals_url), the rows of "home_tools" (remark, extra_info) and of
        // "home_banners" (log_data, imp_tracks).
        server.driverRoute("dHomeDInfo", (req, state) -> {
            Map<String, Object> row = LocalServer.driver(req, state);
            Map<String, Object> driverInfo = new LinkedHashMap<>();
            for (String column : new String[] {"name", "phone", "modify_driver_info_url", "medals", "medals_url"}) {
                driverInfo.put(column, row.get(column));
            }
            Map<String, Object> banners = new LinkedHashMap<>();
            banners.put("items", new ArrayList<>(state.table("home_banners")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("driver_info", driverInfo);
            data.put("tools", new ArrayList<>(state.table("home_tools")));
            data.put("banner_info", banners);
            return withData(data);
        });

        // Side-bar click report (HomePresenter): each report is kept in "home_click_reports".
        server.driverRoute("dHomeClickReport", (req, state) -> {
            if (isEmpty(req.param("remark"))) {
                return LocalServer.error(400, "missing remark");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("token", req.param("token"));
            row.put("remark", req.param("remark"));
            row.put("extra_info", req.param("extra_info"));
            state.table("home_click_reports").add(row);
            return LocalServer.ok();
        });

        // Scanned QR code (QrUrlRequester): the page of the "qr_codes" row (qr_code, url) for that code.
        server.route("dGetQrUrl", (req, state) -> {
            String code = req.param("qr_code");
            if (isEmpty(code)) {
                return LocalServer.error(400, "missing qr_code");
            }
            String decoded = java.net.URLDecoder.decode(code, java.nio.charset.StandardCharsets.UTF_8);
            List<Map<String, Object>> rows = state.find("qr_codes", "qr_code", decoded);
            if (rows.isEmpty()) {
                return LocalServer.error(404, "unknown qr code");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", rows.get(0).get("url"));
            return withData(data);
        });

        // Running dispatches (HHHomeRepository): ids of the "dispatches" rows (token, id, status) of the signed-in
        // driver whose status is "running".
        server.driverRoute("dDispatchGetRunning/index", (req, state) -> {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> row : state.find("dispatches", "token", req.param("token"))) {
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
        installOrders(server);
        installOrderMessages(server);
        installModifyDestination(server);
        installDrunkReminder(server);
        UpgradeRoutes.install(server);
        ConfigRoutes.install(server);
    }

    // Order serving (RequestHttpBiz). The "orders" table holds one row per order in the app's order JSON
    // (oid, status, phone, travel_id, ...); optional columns: virtual_phone, intercept_url, token (the
    // driver's ticket), record_info ({"record_flag": 1}: the trip is recorded, told with the detail and the
    // begin charge). Status 1 going to pick-up, 2 waiting, 4 in trip, 5 completed, 7 and 11 canceled. These
    // calls, the order messages and trip end, the destination changes and the drunk reminder are a signed-in
    // driver's.
    private static void installOrders(LocalServer server) {
        server.driverRoute("dGetVirtualPhone", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return noOrder(req);
            }
            Object phone = order.get("virtual_phone") != null ? order.get("virtual_phone") : order.get("phone");
            if (phone == null) {
                return LocalServer.error(102, "no phone for order " + order.get("oid"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phone", phone);
            return withData(data);
        });

        server.driverRoute("dArrived", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return noOrder(req);
            }
            if (status(order) != 1) {
                return LocalServer.error(103, "order " + order.get("oid") + " is in status " + status(order));
            }
            order.put("status", 2);
            order.put("arrived_time", System.currentTimeMillis() / 1000);
            Map<String, Object> data = new LinkedHashMap<>();
            if (order.get("late_control") != null) {
                data.put("late_control", order.get("late_control"));
            }
            return withData(data);
        });

        server.driverRoute("dBeginCharge", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return noOrder(req);
            }
            if (status(order) != 2) {
                return LocalServer.error(103, "order " + order.get("oid") + " is in status " + status(order));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            // A pending verification holds the charge: the app opens the URL and asks again afterwards.
            Object interceptUrl = order.remove("intercept_url");
            if (interceptUrl != null) {
                data.put("intercept_url", interceptUrl);
                return withData(data);
            }
            order.put("status", 4);
            order.put("begin_charge_time", System.currentTimeMillis() / 1000);
            if (order.get("record_info") != null) {
                data.put("record_info", order.get("record_info"));
            }
            return withData(data);
        });

        // The driver cancels an order not yet charging (status 1 or 2); it goes to status 7.
        server.driverRoute("dCancelOrder", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return noOrder(req);
            }
            if (status(order) != 1 && status(order) != 2) {
                return LocalServer.error(103, "order " + order.get("oid") + " is in status " + status(order));
            }
            order.put("status", 7);
            order.put("cancel_reason", req.param("reason"));
            return withData(new LinkedHashMap<>());
        });

        // One order by oid; no oid: the order this driver has in service (status 1, 2 or 4). An order of a
        // travel comes with the travel's detail and all its orders.
        server.driverRoute("dOrderDetail", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null && isEmpty(req.param("oid"))) {
                for (Map<String, Object> row : state.table("orders")) {
                    int s = status(row);
                    if ((s == 1 || s == 2 || s == 4) && ownedBy(row, req)
                            && (isEmpty(req.param("travel_id")) || req.param("travel_id").equals(row.get("travel_id")))) {
                        order = row;
                        break;
                    }
                }
            }
            if (order == null) {
                return noOrder(req);
            }
            Map<String, Object> data = new LinkedHashMap<>(order);
            Object travelId = order.get("travel_id");
            if (travelId != null) {
                List<Map<String, Object>> orders = state.find("orders", "travel_id", travelId);
                Map<String, Object> travel = new LinkedHashMap<>();
                travel.put("travel_id", travelId);
                travel.put("travel_status", travelStatus(orders));
                data.put("travel_detail", travel);
                data.put("order_list", orders);
            }
            return withData(data);
        });

        // Route plan of a travel: its unfinished orders, those on board first, then waiting, then to pick up.
        server.driverRoute("dQueryRoutePlanning", (req, state) -> {
            String travelId = req.param("travel_id");
            if (isEmpty(travelId)) {
                return LocalServer.error(400, "missing travel_id");
            }
            List<Map<String, Object>> plan = new java.util.ArrayList<>();
            for (int s : new int[]{4, 2, 1}) {
                for (Map<String, Object> row : state.find("orders", "travel_id", travelId)) {
                    if (status(row) == s) {
                        Map<String, Object> stop = new LinkedHashMap<>();
                        stop.put("order_id", row.get("oid"));
                        plan.add(stop);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("route_plan", plan);
            return withData(data);
        });

        // Status of each order named in oids (comma-separated); an unknown order is not legal.
        server.driverRoute("dGetOrderState", (req, state) -> {
            String oids = req.param("oids");
            if (isEmpty(oids)) {
                return LocalServer.error(400, "missing oids");
            }
            List<Map<String, Object>> orders = new java.util.ArrayList<>();
            for (String oid : oids.split(",")) {
                if (oid.trim().isEmpty()) {
                    continue;
                }
                List<Map<String, Object>> rows = state.find("orders", "oid", oid.trim());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("oid", oid.trim());
                boolean legal = !rows.isEmpty() && ownedBy(rows.get(0), req);
                item.put("is_legal", legal ? 1 : 0);
                item.put("order_status", legal ? status(rows.get(0)) : 0);
                orders.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orders", orders);
            return withData(data);
        });
    }

    // Serving status-bar message (OrderServingActivityBiz): the "order_msgs" table holds rows {oid, service_type,
    // status, title, content}; the answer is the order's message of the highest status (for that service type
    // when a row names one). None: errno 22270, which the app takes silently.
    static void installOrderMessages(LocalServer server) {
        server.driverRoute("dGetMsgBox", (req, state) -> {
            if (order(req, state) == null) {
                return noOrder(req);
            }
            Map<String, Object> best = null;
            for (Map<String, Object> row : state.find("order_msgs", "oid", req.param("oid"))) {
                Object type = row.get("service_type");
                if (type != null && !String.valueOf(type).equals(req.param("service_type"))) {
                    continue;
                }
                if (best == null || status(row) > status(best)) {
                    best = row;
                }
            }
            if (best == null) {
                return LocalServer.error(22270, "no message for order " + req.param("oid"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oid", best.get("oid"));
            data.put("status", status(best));
            data.put("title", best.get("title"));
            data.put("content", best.get("content"));
            return withData(data);
        });

        // Trip-end detail (TripEndBiz): the order and the other orders of its travel, with the order row's
        // pay and page columns (is_pay, pay_type_txt, pay_status_title, page_title, customer_link,
        // countdown_title, countdown_seconds, dest_remind) as they stand; with the order's pay order (PayRoutes), its pay
        // state and fare. is_cancel=1 asks about a canceled order: any other status is an error.
        server.driverRoute("dTripEnd", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return noOrder(req);
            }
            int s = status(order);
            if ("1".equals(req.param("is_cancel")) && s != 7 && s != 11) {
                return LocalServer.error(103, "order " + order.get("oid") + " is not canceled (status " + s + ")");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", s);
            for (String key : new String[]{"is_pay", "pay_type_txt", "pay_status_title", "page_title", "customer_link",
                    "countdown_title", "countdown_seconds", "dest_remind"}) {
                if (order.get(key) != null) {
                    data.put(key, order.get(key));
                }
            }
            Map<String, Object> pay = PayRoutes.order(state, String.valueOf(order.get("oid")));
            if (pay != null) {
                data.put("is_pay", PayRoutes.paid(pay) ? 1 : 0);
                data.put("pay_status_title", (PayRoutes.paid(pay) ? "Fare collected" : "Fare not collected")
                        + (pay.get("amount") != null ? ": " + pay.get("amount") : ""));
            }
            List<Map<String, Object>> orders = order.get("travel_id") != null
                    ? state.find("orders", "travel_id", order.get("travel_id")) : java.util.Collections.singletonList(order);
            List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (Map<String, Object> row : orders) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("oid", row.get("oid"));
                item.put("status", status(row));
                list.add(item);
            }
            data.put("order_list", list);
            return withData(data);
        });

        // Agreement signing (SignAgreementViewModel): scene and doc_id name the document; each signing is kept in
        // "agreement_signs" (with the token when signed in: the privacy agreement comes before the sign-in). A
        // document listed in "agreement_docs" with an offline column set can't be signed.
        server.route("dSignAgreement", (req, state) -> {
            String scene = req.param("scene");
            String docId = req.param("doc_id");
            if (isEmpty(scene) || isEmpty(docId)) {
                return LocalServer.error(400, "missing scene or doc_id");
            }
            for (Map<String, Object> doc : state.find("agreement_docs", "doc_id", docId)) {
                if (Boolean.TRUE.equals(doc.get("offline"))) {
                    return LocalServer.error(105, "document " + docId + " is offline");
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("scene", scene);
            row.put("doc_id", docId);
            row.put("token", req.param("token"));
            state.table("agreement_signs").add(row);
            return LocalServer.ok();
        });

        // City-id lookup (LocationFlavor): the "cities" row (country, city_id, city_name, county_id, county_name,
        // district_code, min_lat, max_lat, min_lng, max_lng) whose box holds lat/lng; without coordinates the row
        // of the asked city_id, else the first row. With is_need_county=1 and a county, "data" names the county
        // as the city.
        server.route("geo/reverse/city", (req, state) -> {
            Map<String, Object> city = null;
            List<Map<String, Object>> cities = state.table("cities");
            if (!isEmpty(req.param("lat")) && !isEmpty(req.param("lng"))) {
                double lat = Double.parseDouble(req.param("lat"));
                double lng = Double.parseDouble(req.param("lng"));
                for (Map<String, Object> row : cities) {
                    if (lat >= num(row, "min_lat") && lat <= num(row, "max_lat")
                            && lng >= num(row, "min_lng") && lng <= num(row, "max_lng")) {
                        city = row;
                        break;
                    }
                }
            } else {
                List<Map<String, Object>> asked = state.find("cities", "city_id", req.param("city_id"));
                city = !asked.isEmpty() ? asked.get(0) : cities.isEmpty() ? null : cities.get(0);
            }
            if (city == null) {
                return LocalServer.error(404, "no city there");
            }
            Map<String, Object> answer = LocalServer.ok();
            for (String column : new String[]{"country", "city_id", "city_name", "county_id", "county_name"}) {
                answer.put(column, city.get(column));
            }
            if ("1".equals(req.param("is_need_county")) && city.get("county_id") != null) {
                Map<String, Object> county = new LinkedHashMap<>();
                county.put("city_id", city.get("county_id"));
                county.put("city_name", city.get("county_name"));
                county.put("district_code", city.get("district_code"));
                answer.put("data", county);
            }
            return answer;
        });
    }

    // Passenger destination changes (ModifyDestinationBiz): the "destination_updates" table holds rows {oid,
    // update_id, to_lat, to_lng, to_addr, to_poi_id, update_type, stopover_points, state}. The driver's reply
    // (op 1 agree, 2 reject) settles a pending change of an order in service; an agreed one becomes the
    // order's destination. The answer is the change's outcome.
    static void installModifyDestination(LocalServer server) {
        server.driverRoute("dReplyModifyDestination", (req, state) -> {
            Map<String, Object> order = order(req, state);
            if (order == null) {
                return noOrder(req);
            }
            int s = status(order);
            if (s != 1 && s != 2 && s != 4) {
                return LocalServer.error(103, "order " + order.get("oid") + " is in status " + s);
            }
            String op = req.param("op");
            if (!"1".equals(op) && !"2".equals(op)) {
                return LocalServer.error(400, "bad op " + op);
            }
            Map<String, Object> update = null;
            for (Map<String, Object> row : state.find("destination_updates", "oid", order.get("oid"))) {
                if (String.valueOf(row.get("update_id")).equals(req.param("update_id"))) {
                    update = row;
                }
            }
            if (update == null || update.get("state") != null) {
                return LocalServer.error(104, "no pending change " + req.param("update_id"));
            }
            boolean accept = "1".equals(op);
            update.put("state", accept ? "accepted" : "rejected");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("oid", order.get("oid"));
            data.put("update_id", update.get("update_id"));
            data.put("is_accept", accept);
            if (accept) {
                for (String column : new String[]{"to_lat", "to_lng", "to_addr", "to_poi_id", "stopover_points"}) {
                    if (update.get(column) != null) {
                        order.put(column, update.get(column));
                    }
                }
                data.put("update_type", update.get("update_type"));
                data.put("to_lat", order.get("to_lat"));
                data.put("to_lng", order.get("to_lng"));
                data.put("to_address", order.get("to_addr"));
                data.put("to_poi_id", order.get("to_poi_id"));
                data.put("stopover_points", order.get("stopover_points"));
            }
            return withData(data);
        });
    }

    // Drunk-passenger wake reminder (DrunkWakeBiz): form order_id; the reminder of an order in service is
    // recorded in the "drunk_reminders" table (order_id, time).
    static void installDrunkReminder(LocalServer server) {
        server.driverRoute("dDrunkReminder", (req, state) -> {
            List<Map<String, Object>> rows = state.find("orders", "oid", req.param("order_id"));
            if (rows.isEmpty()) {
                return LocalServer.error(404, "no order " + req.param("order_id"));
            }
            int s = status(rows.get(0));
            if (s != 1 && s != 2 && s != 4) {
                return LocalServer.error(103, "order " + req.param("order_id") + " is in status " + s);
            }
            Map<String, Object> reminder = new LinkedHashMap<>();
            reminder.put("order_id", req.param("order_id"));
            reminder.put("time", System.currentTimeMillis() / 1000);
            state.table("drunk_reminders").add(reminder);
            return LocalServer.ok();
        });
    }

    private static double num(Map<String, Object> row, String column) {
        Object v = row.get(column);
        return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
    }

    private static Map<String, Object> order(LocalServer.Req req, LocalServer.State state) {
        List<Map<String, Object>> rows = state.find("orders", "oid", req.param("oid"));
        return rows.isEmpty() || !ownedBy(rows.get(0), req) ? null : rows.get(0);
    }

    /** A row (order, message) with a token column belongs to the driver whose request carries that token. */
    static boolean ownedBy(Map<String, Object> order, LocalServer.Req req) {
        Object token = order.get("token");
        return token == null || String.valueOf(token).equals(req.param("token"));
    }

    private static int status(Map<String, Object> order) {
        Object s = order.get("status");
        return s instanceof Number ? ((Number) s).intValue() : s == null ? 0 : Integer.parseInt(String.valueOf(s));
    }

    /** 1 before any pick-up, 2 once a passenger is waited for, 3 with one on board, 4 when all are done. */
    private static int travelStatus(List<Map<String, Object>> orders) {
        boolean open = false;
        int max = 0;
        for (Map<String, Object> row : orders) {
            int s = status(row);
            if (s == 1 || s == 2 || s == 4) {
                open = true;
                max = Math.max(max, s == 4 ? 3 : s);
            }
        }
        return open ? max : 4;
    }

    private static Map<String, Object> withData(Object data) {
        Map<String, Object> answer = LocalServer.ok();
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> noOrder(LocalServer.Req req) {
        return LocalServer.error(404, "no order " + req.param("oid"));
    }

    /**
     * Home/company addresses (df0/RecSugRepository): "home_company" rows (user_id, home_info, company_info as POI
     * JSON, update_time, switch_status). The rec-sug query answers the user's row; the batch update replaces it.
     */
    private static void homeCompany(LocalServer server) {
        server.route("/poiservice/recsug", (req, state) -> {
            Map<String, Object> answer = LocalServer.ok();
            for (Map<String, Object> row : state.find("home_company", "user_id", req.param("user_id"))) {
                Gson gson = new Gson();
                answer.put("home_poi", row.get("home_info") == null ? null : gson.fromJson((String) row.get("home_info"), JsonObject.class));
                answer.put("company_poi", row.get("company_info") == null ? null : gson.fromJson((String) row.get("company_info"), JsonObject.class));
                answer.put("update_time", row.get("update_time"));
                answer.put("home_company_switch", row.get("switch_status"));
            }
            AddressRoutes.addRecommendations(req, state, answer);
            return answer;
        });
        server.route("/poiservice/batchupdate", (req, state) -> {
            String userId = req.param("user_id");
            if (isEmpty(userId)) {
                return LocalServer.error(400, "missing user_id");
            }
            state.table("home_company").removeAll(state.find("home_company", "user_id", userId));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", userId);
            row.put("home_info", req.param("home_info"));
            row.put("company_info", req.param("company_info"));
            row.put("update_time", Integer.parseInt(req.param("update_time")));
            row.put("switch_status", Integer.parseInt(req.param("switch_status")));
            state.table("home_company").add(row);
            return LocalServer.ok();
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
