// Stand-in for the home business endpoints (going online and offline, the online state, the message box, the order-boom reminder): answers from the "drivers" table of LocalServer's state.
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void install(LocalServer server) {
        installOrderBoom(server);
        // Start-off / end-off (carstatus OnlineStatusBiz): "status" 1 or 0 sets the "online" column of the signed-in
        // driver (the "drivers" row of the request's "token") and logs the request in "online_requests". Going online is refused with the driver's intercept when the row holds an
        // "intercept_type" (and "intercept_url" for an H5 page).
        server.driverRoute("dSetOnlineStatus", (req, state) -> {
            Map<String, Object> driver = LocalServer.driver(req, state);
            String status = req.param("status");
            if (!"0".equals(status) && !"1".equals(status)) {
                return LocalServer.error(400, "bad status " + status);
            }
            state.table("online_requests").add(new LinkedHashMap<>(req.params));
            if ("1".equals(status) && driver.get("intercept_type") != null) {
                Map<String, Object> otherData = new LinkedHashMap<>();
                otherData.put("interruptUrl", driver.get("intercept_url"));
                Map<String, Object> intercept = new LinkedHashMap<>();
                intercept.put("type", Integer.parseInt(String.valueOf(driver.get("intercept_type"))));
                intercept.put("otherData", otherData);
                Map<String, Object> answer = LocalServer.error(1001, "go-online intercepted");
                answer.put("interceptData", intercept);
                return answer;
            }
            driver.put("online", Integer.parseInt(status));
            return LocalServer.ok();
        });

        // The driver's online state (carstatus CarStatusManager.queryOnlineStatus): {"status": 1 or 0}.
        server.driverRoute("dGetOnlineStatus", (req, state) -> {
            Map<String, Object> driver = LocalServer.driver(req, state);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("status", "1".equals(String.valueOf(driver.get("online"))) ? 1 : 0);
            return answer;
        });

        // One page of the message box (w90/MessageBoxApi): the signed-in driver's rows of "messages" (msg_id, title,
        // text, show_type, read, portal_url, pic_url, voice_url, push_time; "type" when the request names one; a
        // row with a "token" is that driver's alone), page_no from 1.
        server.driverRoute("dMessageBox/index", (req, state) -> {
            int pageNo = Math.max(1, Integer.parseInt(req.params.getOrDefault("page_no", "1")));
            int pageSize = Math.max(1, Integer.parseInt(req.params.getOrDefault("page_size", "20")));
            List<Map<String, Object>> rows = new ArrayList<>(req.param("type") != null
                    ? state.find("messages", "type", req.param("type")) : state.table("messages"));
            rows.removeIf(row -> !DefaultRoutes.ownedBy(row, req));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = (pageNo - 1) * pageSize; i < rows.size() && page.size() < pageSize; i++) {
                Map<String, Object> row = rows.get(i);
                Map<String, Object> msg = new LinkedHashMap<>();
                msg.put("mMsgId", row.get("msg_id"));
                msg.put("mTitle", row.get("title"));
                msg.put("mText", row.get("text"));
                msg.put("mShowType", row.get("show_type"));
                msg.put("mRead", "1".equals(String.valueOf(row.get("read"))));
                msg.put("mPortalUrl", row.get("portal_url"));
                msg.put("mPicUrl", row.get("pic_url"));
                msg.put("mVoiceUrl", row.get("voice_url"));
                msg.put("mPushTimeInSeconds", row.get("push_time"));
                page.add(msg);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mList", page);
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
    }

    static void installOrderBoom(LocalServer server) {
        // Order-boom reminder (home OrderBoomBiz): "order_id", "notice_time" and the driver's "token" are kept in
        // "order_boom_notices"; a reminder without an order is refused.
        server.driverRoute("dOrderBoomAddNotice", (req, state) -> {
            String orderId = req.param("order_id");
            if (orderId == null || orderId.isEmpty()) {
                return LocalServer.error(400, "missing order_id");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_id", orderId);
            row.put("notice_time", req.param("notice_time"));
            row.put("token", req.param("token"));
            state.table("order_boom_notices").add(row);
            return LocalServer.ok();
        });
    }
}
