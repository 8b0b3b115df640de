// Stand-in for the update servers' endpoints (update check, app update per city); answers from LocalServer's state.
package localserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UpgradeRoutes {
    private UpgradeRoutes() {
    }

    /**
     * Update check (upgrade.CheckUpdateRequester): the "app_versions" table holds the published
     * versions (version_code, apk_url, apk_md5, apk_size; the prompt's update_title, update_desc, update_btn,
     * is_force, task_id, version_id, update_type when set); "app_patches" the patches between two
     * of them (from_version_code, to_version_code, patch_url, patch_md5, patch_size). An update is
     * due when a version newer than the request's version_code is published; the newest is offered,
     * with the patch from the installed version when there is one.
     */
    static void install(LocalServer server) {
        installCityUpdates(server);
        // Upgrade switch (request.CubeRequester): the last row of "upgrade_cube" (state, sync_interval);
        // on by default, with the client's own interval.
        server.route("/muse/cube", (req, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("state", 1);
            data.put("sync_interval", 0);
            List<Map<String, Object>> rows = state.table("upgrade_cube");
            if (!rows.isEmpty()) {
                data.putAll(rows.get(rows.size() - 1));
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
        server.route("/muse/update/v2", (req, state) -> {
            long installed;
            try {
                installed = Long.parseLong(req.param("version_code"));
            } catch (NumberFormatException | NullPointerException e) {
                return LocalServer.error(400, "missing version_code");
            }
            Map<String, Object> newest = null;
            for (Map<String, Object> row : state.table("app_versions")) {
                if (newest == null || code(row.get("version_code")) > code(newest.get("version_code"))) {
                    newest = row;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            boolean due = newest != null && code(newest.get("version_code")) > installed;
            data.put("need_update", due);
            if (due) {
                long target = code(newest.get("version_code"));
                data.put("version_code", target);
                data.put("apk_url", newest.get("apk_url"));
                data.put("apk_md5", newest.get("apk_md5"));
                data.put("apk_size", newest.get("apk_size"));
                for (String key : new String[]{"update_title", "update_desc", "update_btn", "is_force", "task_id", "version_id", "update_type"}) {
                    if (newest.containsKey(key)) {
                        data.put(key, newest.get(key));
                    }
                }
                for (Map<String, Object> patch : state.find("app_patches", "from_version_code", installed)) {
                    if (code(patch.get("to_version_code")) == target) {
                        data.put("patch_url", patch.get("patch_url"));
                        data.put("patch_md5", patch.get("patch_md5"));
                        data.put("patch_size", patch.get("patch_size"));
                    }
                }
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", data);
            return answer;
        });
    }

    /**
     * App update in the driver's city (pa0.AppUpdateRequest): the "city_app_updates" table holds
     * one row per city_id (version, title, msg, url, md5, is_force); a city without a row gets
     * need_update 0.
     */
    static void installCityUpdates(LocalServer server) {
        server.route("dAppUpdate/index", (req, state) -> {
            String cityId = req.param("city_id");
            if (cityId == null || cityId.isEmpty()) {
                return LocalServer.error(400, "missing city_id");
            }
            Map<String, Object> answer = LocalServer.ok();
            List<Map<String, Object>> rows = state.find("city_app_updates", "city_id", cityId);
            answer.put("need_update", rows.isEmpty() ? 0 : 1);
            if (!rows.isEmpty()) {
                Map<String, Object> row = rows.get(rows.size() - 1);
                for (String key : new String[]{"version", "title", "msg", "url", "md5", "is_force"}) {
                    answer.put(key, row.get(key));
                }
            }
            return answer;
        });
    }

    private static long code(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v));
    }
}
