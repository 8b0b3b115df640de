package dx;

/** The resource list used when the remote config gives none. */
public class ResDefaults {
    // The app ships no built-in resources to fetch, so the default list is empty.
    public static String defaultResList() {
        return "[]";
    }
}
