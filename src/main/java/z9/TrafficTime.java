package z9;

/** One entry of a traffic answer's trafficTimes (read as a list entry only). */
public class TrafficTime {
}
