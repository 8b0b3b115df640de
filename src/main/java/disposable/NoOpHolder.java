package disposable;

/**
 * Holder type with no members.
 */
public final class NoOpHolder {
}
