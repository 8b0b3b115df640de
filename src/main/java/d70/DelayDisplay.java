package d70;

/** The last delay the TCP latency test measured, as shown to the user (ms, "0" when none). */
public final class DelayDisplay {
    public static volatile String text = "0";

    private DelayDisplay() {
    }
}
