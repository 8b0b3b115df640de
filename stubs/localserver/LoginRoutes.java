// Stand-in for the passport server's sign-in endpoints (code, sign-in, actions); answers from LocalServer's state.
package localserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    /**
     * Tables: "login_codes" (phone, code) holds the code last sent to each phone (what an SMS would carry);
     * "drivers" (phone, uid, role, country_id, biz_id, and token: the last ticket, by which the home endpoints
     * know the driver) the accounts, one made at a phone's first sign-in;
     * "tickets" (ticket, uid, appid) the issued tickets (the push ticket check reads them too);
     * "login_actions" (uid, action) the filler pages an account still has to pass, in order.
     */
    static void install(LocalServer server) {
        // A new 6-digit code for the phone replaces the one sent before; an empty phone is refused.
        server.route("/passport/login/v5/code", (req, state) -> {
            String phone = trim(req.param("phone"));
            if (phone.isEmpty()) {
                return LocalServer.error(40001, "phone is empty");
            }
            List<Map<String, Object>> codes = state.table("login_codes");
            codes.removeAll(state.find("login_codes", "phone", phone));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("phone", phone);
            row.put("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            codes.add(row);
            return LocalServer.ok();
        });
        // The code must be the one last sent to the phone (it is used up); the account's ticket is issued.
        server.route("/passport/login/v5/signIn", (req, state) -> {
            String phone = trim(req.param("phone"));
            String code = trim(req.param("code"));
            if (phone.isEmpty()) {
                return LocalServer.error(40001, "phone is empty");
            }
            List<Map<String, Object>> sent = state.find("login_codes", "phone", phone);
            if (sent.isEmpty() || !code.equals(sent.get(0).get("code"))) {
                return LocalServer.error(40002, "wrong code");
            }
            state.table("login_codes").removeAll(sent);
            List<Map<String, Object>> drivers = state.find("drivers", "phone", phone);
            boolean newUser = drivers.isEmpty();
            Map<String, Object> driver;
            if (newUser) {
                driver = new LinkedHashMap<>();
                driver.put("phone", phone);
                driver.put("uid", nextUid(state));
                driver.put("role", 1);
                driver.put("country_id", 86);
                driver.put("biz_id", 0);
                state.table("drivers").add(driver);
            } else {
                driver = drivers.get(0);
            }
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("ticket", UUID.randomUUID().toString().replace("-", ""));
            ticket.put("uid", driver.get("uid"));
            ticket.put("appid", trim(req.param("appid")));
            state.table("tickets").add(ticket);
            driver.put("token", ticket.get("ticket"));
            Map<String, Object> answer = LocalServer.ok();
            answer.put("ticket", ticket.get("ticket"));
            for (String key : new String[]{"uid", "role", "country_id", "biz_id"}) {
                answer.put(key, driver.get(key));
            }
            answer.put("new_user", newUser);
            return answer;
        });
        // The filler pages of the ticket's account; an unknown ticket is refused.
        server.route("/passport/login/v5/actions", (req, state) -> {
            List<Map<String, Object>> tickets = state.find("tickets", "ticket", trim(req.param("ticket")));
            if (tickets.isEmpty() || !String.valueOf(tickets.get(0).get("uid")).equals(req.param("uid"))) {
                return LocalServer.error(101, "invalid ticket");
            }
            List<Object> actions = new ArrayList<>();
            for (Map<String, Object> row : state.find("login_actions", "uid", req.param("uid"))) {
                actions.add(row.get("action"));
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("actions", actions);
            return answer;
        });
    }

    private static long nextUid(LocalServer.State state) {
        long max = 100000;
        for (Map<String, Object> row : state.table("drivers")) {
            max = Math.max(max, Long.parseLong(String.valueOf(row.get("uid"))));
        }
        return max + 1;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
