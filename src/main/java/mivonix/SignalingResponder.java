package mivonix;

/**
 * Marker type with no members; implementations carry whatever they need to answer a signaling
 * request.
 */
public interface SignalingResponder {
}
