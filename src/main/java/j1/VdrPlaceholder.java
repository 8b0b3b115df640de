package j1;

/**
 * Has no members or behaviour of its own.
 */
public final class VdrPlaceholder {
}
