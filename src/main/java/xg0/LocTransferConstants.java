package xg0;

/**
 * Holds no members; final so it cannot be subclassed.
 */
public final class LocTransferConstants {
}
