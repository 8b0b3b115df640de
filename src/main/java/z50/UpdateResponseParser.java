package z50;

import org.json.JSONException;
import org.json.JSONObject;

import upgrademodel.UpdateResponse;

/**
 * Reads the update server's answer:
 * {"errno":0,"errmsg":"ok","data":{"need_update":true,"apk_url":..,"apk_md5":..,"apk_size":..,
 * "patch_url":..,"patch_md5":..,"patch_size":..,
 * "update_title":..,"update_desc":..,"update_btn":..,"is_force":..,"task_id":..,"version_id":..,"update_type":..}}. Null when the text is not such an object.
 */
public final class UpdateResponseParser {

    private UpdateResponseParser() {
    }

    public static UpdateResponse parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            if (!o.has("errno")) {
                return null;
            }
            UpdateResponse r = new UpdateResponse();
            r.errNum = o.getInt("errno");
            r.errMsg = o.optString("errmsg", "");
            JSONObject data = o.optJSONObject("data");
            if (data != null) {
                r.needUpdate = data.optBoolean("need_update", false);
                r.apkUrl = data.optString("apk_url", null);
                r.apkMD5 = data.optString("apk_md5", null);
                r.apkSize = data.optLong("apk_size", 0);
                r.patchUrl = data.optString("patch_url", null);
                r.patchMd5 = data.optString("patch_md5", null);
                r.patchSize = data.optLong("patch_size", 0);
                r.updateTitle = data.optString("update_title", null);
                r.updateDesc = data.optString("update_desc", null);
                r.updateBtn = data.optString("update_btn", null);
                r.isForce = data.optBoolean("is_force", false);
                r.taskId = data.optInt("task_id", 0);
                r.versionId = data.optInt("version_id", 0);
                r.updateType = data.optInt("update_type", 0);
            }
            return r;
        } catch (JSONException e) {
            return null;
        }
    }
}
