package y8;

/**
 * Empty class with no members, fields or methods; nothing to configure.
 */
public class PlaceholderTwo {
}
