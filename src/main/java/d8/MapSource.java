package d8;

/**
 * These are string identifiers for map sources; each value is compared as written.
 */
public class MapSource {
    public static final String AMAP_NATIVE = "amap-native";
    public static final String AMAP_THIRD = "amap-third";
    public static final String BAIDU_THIRD = "baidu-third";
    public static final String DIDI_NATIVE = "didi-native";
    public static final String SOSO_NATIVE = "soso-native";
    public static final String SOSO_THIRD = "soso-third";
}
