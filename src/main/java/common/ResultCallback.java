package common;

import org.json.JSONObject;

/**
 * Receives the outcome of an operation as either a JSON result or a failure message.
 */
public interface ResultCallback {

    void onSuccess(JSONObject resultJSON);

    void onFailure(String message);
}
