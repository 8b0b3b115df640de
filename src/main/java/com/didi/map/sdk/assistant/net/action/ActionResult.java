package com.didi.map.sdk.assistant.net.action;

import com.didi.map.sdk.assistant.nav.ActionExecResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The action the assistant server chose for a recognised utterance (field names as in the
 * response JSON), plus the local result of executing it.
 */
public class ActionResult {

    /** Action name, e.g. "chat_broadcast", "exception", "navi_end_replace_single". */
    public String action;

    /** Action properties as a JSON object string. */
    public String action_Property;

    /** Text spoken when the action is carried out (or skipped). */
    public String actionSkipTts;

    /** Text spoken when carrying out the action failed. */
    public String actionFailTts;

    /** 1 when the assistant keeps listening after this action. */
    public int keep_listen;

    /** Tip shown while listening again. */
    public String keepListenTip;

    /** Set once the action has been executed locally. */
    public ActionExecResult executResult;

    /** The "chat_purpose" property of the action, or null. */
    public String getChatPurpose() {
        if (action_Property == null || action_Property.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(action_Property).optString("chat_purpose", null);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "ActionResult{action=" + action + ", action_Property=" + action_Property
                + ", actionSkipTts=" + actionSkipTts + ", actionFailTts=" + actionFailTts
                + ", keep_listen=" + keep_listen + ", keepListenTip=" + keepListenTip
                + ", executResult=" + executResult + "}";
    }
}
