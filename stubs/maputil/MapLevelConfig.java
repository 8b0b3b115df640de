// Stand-in for the map SDK's map levels by name (the search page's copy): the normal and minimum zoom levels of ct.MapLevelConfig, else its default level.
package maputil;

public final class MapLevelConfig {
    private MapLevelConfig() {
    }

    public static float getLevel(String key) {
        if (ct.MapLevelConfig.NORMAL_MAPLEVEL_KEY.equals(key)) {
            return ct.MapLevelConfig.DEFAULT_NORMAL_MAPLEVEL;
        }
        if (ct.MapLevelConfig.MIN_MAPLEVEL_KEY.equals(key)) {
            return ct.MapLevelConfig.DEFAULT_MIN_MAPLEVEL;
        }
        return ct.MapLevelConfig.DEFAULT_LEVEL_VAL;
    }
}
