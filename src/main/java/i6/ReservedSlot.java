package i6;

/**
 * Empty final class; the only member is its public no-arg constructor.
 */
public final class ReservedSlot {
    public ReservedSlot() {
    }
}
