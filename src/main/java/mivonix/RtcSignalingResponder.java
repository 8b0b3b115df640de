package mivonix;

import com.didiglobal.kfrtc.RtcSignalingCallback;

/**
 * Pairs a handler with the RTC callback so a reply can be routed back to the request that produced
 * it.
 */
public final class RtcSignalingResponder implements SignalingResponder {
    public final SignalingHandler handler;
    public final RtcSignalingCallback callback;

    public RtcSignalingResponder(SignalingHandler handler, RtcSignalingCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

}
