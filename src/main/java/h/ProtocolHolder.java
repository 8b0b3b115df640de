package h;

/**
 * Holds no members.
 */
public final class ProtocolHolder {
}
