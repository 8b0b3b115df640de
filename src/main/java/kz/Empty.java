package kz;

/**
 * Class with no members.
 */
public class Empty {
}
