package navigation;

/** Highway facility info of the route ahead (passed to listeners; no member is read). */
public class HighwayInfo {
}
