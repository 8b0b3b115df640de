package mivonix;

import java.util.Map;

import org.json.JSONException;

public interface RtcSignalingListener {
    /**
     * Receives a custom signaling command for a room; the responder is passed along so the reply
     * can be sent from the callback.
     */
    void onRtcSignalingRequest(String accRoomId, String customCmd, String customSubCmd, Map acks, Map property, SignalingResponder responder) throws JSONException;
}
