package sug;

/**
 * Chooses between the primary and secondary host sets for every URL built here.
 */
public class HostConfig {
    public static HostConfig instance;
    public static final String API_PRIMARY_HOST = "https://api.saas-alpha.example";
    public static final String COMMON_SECONDARY_HOST = "https://common.platform-beta.example";
    public static final String POI_PRIMARY_HOST = "https://poi-map.saas-alpha.example";
    public static final String POI_SECONDARY_HOST = "https://map-poi.platform-beta.example";

    public boolean primary = true;

    /**
     * Lazy, unsynchronized: two threads calling at once may each create an instance.
     */
    public static HostConfig getInstance() {
        if (instance == null) {
            instance = new HostConfig();
        }

        return instance;
    }

    /**
     * Only flips the flag; URLs already built keep their old host.
     */
    public static void switchToSecondary() {
        getInstance().primary = false;
    }

    public static void switchToPrimary() {
        getInstance().primary = true;
    }

    public boolean isPrimary() {
        return primary;
    }

    public String getApiHost() {
        if (primary) {
            return API_PRIMARY_HOST;
        }

        return COMMON_SECONDARY_HOST;
    }

    /**
     * Derived from getPoiHost, so it follows the current primary flag, e.g. POI_PRIMARY_HOST +
     * "/reversegeo".
     */
    public String getReverseGeoUrl() {
        return getPoiHost() + "/reversegeo";
    }

    public String getPoiHost() {
        if (primary) {
            return POI_PRIMARY_HOST;
        }

        return POI_SECONDARY_HOST;
    }

    public String getTextSearchUrl() {
        return getPoiHost() + "/textsearch";
    }

    public String getRecommendUrl() {
        return getPoiHost() + "/recommend";
    }
}
