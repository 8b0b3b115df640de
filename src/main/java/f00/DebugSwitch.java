package f00;

/** Whether the face SDK logs: on in debug builds, as DebugFlag reads them. */
public final class DebugSwitch {

    private DebugSwitch() {
    }

    public static boolean isDebug() {
        return DebugFlag.isDebug();
    }
}
