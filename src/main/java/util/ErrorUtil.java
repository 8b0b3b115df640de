package util;

public class ErrorUtil {
    /**
     * Throws the given {@link Error} when {@link DebugUtil#isDebug()} is true.
     *
     * @param e the {@link Error} to be checked
     */
    public static void throwErrorIfDebug(Error e) {
        // Outside debug builds the error is dropped and the caller carries on.
        if (DebugUtil.isDebug()) {
            throw e;
        }
    }

    /**
     * assert expression
     *
     * @param expression  conditional
     * @param errorReason error reason
     */
    public static void check(boolean expression, String errorReason) {
        // Only debug builds fail here; release builds ignore a false expression.
        if (!expression) {
            throwErrorIfDebug(new AssertionError(errorReason));
        }
    }

    /**
     * Throws the given {@link RuntimeException} when {@link DebugUtil#isDebug()} is true.
     *
     * @param e the {@link RuntimeException} to be checked
     */
    public static void throwIfDebug(RuntimeException e) {
        if (DebugUtil.isDebug()) {
            throw e;
        }
    }
}
