package app.safety;

/**
 * Central constants for the SafetyGod app.
 */
public class SafetyGodConstants {
    /** SharedPreferences file name */
    public static final String SP_FILE   = "safety_god_prefs";
    /** App tag */
    public static final String TAG       = "SafetyGod";
}
