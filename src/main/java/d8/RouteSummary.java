package d8;

/**
 * SimpleRoute extends this class. All three fields default to 0 until they are set.
 */
public class RouteSummary {
    public long distance;
    public long time;
    public long trafficLightCount;
}
