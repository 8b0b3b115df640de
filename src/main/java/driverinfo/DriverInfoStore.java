package driverinfo;

/** The drivers (per business) whose info the map settings keep. */
public class DriverInfoStore {
}
