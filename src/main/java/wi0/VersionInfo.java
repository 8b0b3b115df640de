package wi0;

/**
 * Build coordinates for the HTTP library; VERSION is a plain string, not parsed here.
 */
public final class VersionInfo {
    public static final String GROUP_ID = "com.didichuxing.tracking";
    public static final String ARTIFACT_ID = "didihttp";
    public static final String VERSION = "2.0.0.17-TO-RABBIT";
}
