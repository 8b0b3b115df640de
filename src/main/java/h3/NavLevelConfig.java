package h3;

/** The bounds of the navigation camera's level (zoom). */
public final class NavLevelConfig {
    public static float sMaxNavLevel = 20f;
    public static float sMinNavLevel = 15f;

    private NavLevelConfig() {
    }
}
