package vd;

/**
 * Numeric result codes; OK is 0 and the others are non-zero.
 */
public class ApiCodes {
    public static class Code {
        public static final int OK = 0;
        public static final int ACCESS_TOKEN_INVALID = 101;
        public static final int SYSTEM_BUSY = 10006;
        public static final int HAS_SIGNED= 10608;
    }
}
