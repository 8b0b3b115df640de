package n5;

/**
 * Holds no members and exists only as a type; adding state here changes nothing else shown.
 */
public final class Placeholder {
}
