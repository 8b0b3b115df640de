package jvmti;

/**
 * Has no members.
 */
public final class Placeholder {
}
