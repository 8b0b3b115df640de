package b00;

/**
 * Holds no members.
 */
public class ErrorCodes {
}
