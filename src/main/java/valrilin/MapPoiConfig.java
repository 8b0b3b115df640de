package valrilin;

public class MapPoiConfig {
    public static final String DEFAULT_DOMAIN = "https://default-host.example";
    public static final String ALT_DOMAIN = "https://alt-host.example";
    /**
     * Mutable global read at request time; switch it with useDefaultDomain or useAltDomain rather
     * than assigning directly.
     */
    public static String MAPPOI_DOMAIN = DEFAULT_DOMAIN;

    public static void useDefaultDomain() {
        MAPPOI_DOMAIN = DEFAULT_DOMAIN;
    }

    public static void useAltDomain() {
        MAPPOI_DOMAIN = ALT_DOMAIN;
    }
}
