package d8;

import n8.NavLogger;

public class SimpleRoute extends RouteSummary {
    public final String routeId;
    public final String routeTag;
    public final String tollInfo;

    public SimpleRoute(String str, String str2, String str3) {
        this.routeId = str;
        this.routeTag = str2;
        this.tollInfo = str3;
    }

    /**
     * A routeId that is null or not a long gives 0 and logs the value, so 0 also means parse
     * failure.
     */
    public long parseRouteId() {
        long j = 0;
        try {
            j = Long.parseLong(this.routeId);
            return j;
        } catch (Exception e) {
            NavLogger.log("SimpleRoute", "parse route id to long failed! " + this.routeId);
            return j;
        }
    }
}
