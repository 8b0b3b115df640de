package order;

/**
 * The driver and order a route is requested for: the driver identity fields of h0.DriverInfo,
 * under the name the route providers use.
 */
public class DriverOrder extends h0.DriverInfo {
}
