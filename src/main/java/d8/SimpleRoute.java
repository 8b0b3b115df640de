package d8;

import n8.NavLogger;

public class SimpleRoute extends RouteSummary {
    public final String routeId;
    public final String routeTag;
    public final String tollInfo;

    public SimpleRoute(String routeId, String routeTag, String tollInfo) {
        this.routeId = routeId;
        this.routeTag = routeTag;
        this.tollInfo = tollInfo;
    }

    /**
     * A routeId that is null or not a long gives 0 and logs the value, so 0 also means parse
     * failure.
     */
    public long parseRouteId() {
        long id = 0;
        try {
            id = Long.parseLong(this.routeId);
            return id;
        } catch (Exception e) {
            NavLogger.log("SimpleRoute", "parse route id to long failed! " + this.routeId);
            return id;
        }
    }
}
