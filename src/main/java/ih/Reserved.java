package ih;

/**
 * Declares no members; only the default constructor exists.
 */
public final class Reserved {
}
