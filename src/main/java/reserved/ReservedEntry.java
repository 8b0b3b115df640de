package reserved;

/**
 * Empty class with no members; nothing in it is read or called.
 */
public class ReservedEntry {
}
