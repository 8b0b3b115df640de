package mivonix;

/**
 * The side that handles an RTC signaling request; RtcSignalingResponder routes the reply back to it.
 */
public interface SignalingHandler {
}
