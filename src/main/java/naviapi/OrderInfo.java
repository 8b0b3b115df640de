package naviapi;

/** The order a route engine plans for (the engine contract hands it on; no member is read). */
public class OrderInfo {
}
