package com.didi.map.sdk.assistant.net.action;

/** An action made on the device for a local failure (no network, recognition error). */
public class LocalErrorActionResult extends ActionResult {

    public int errorCode;

    @Override
    public String toString() {
        return "LocalErrorActionResult{errorCode=" + errorCode + ", " + super.toString() + "}";
    }
}
