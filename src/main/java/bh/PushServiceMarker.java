package bh;

/**
 * Has no members; it is only a parameter type that tells the proxy constructors apart.
 */
public final class PushServiceMarker {
}
