package rr;

/** Where a log item was made: in Java code or handed over from native code. */
public enum LogSource {
    JAVA, NATIVE
}
