package t6;

/** The settings server's answer to a settings change. */
public class SettingsResponse {
    /** The result of the change. */
    public static class Result {
    }
}
