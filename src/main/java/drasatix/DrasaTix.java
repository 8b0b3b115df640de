package drasatix;

/**
 * Holds no members; being final, it cannot be subclassed either.
 */
public final class DrasaTix {
}
