package xy;

/** The window filter of the VDR sensor streams under the name the sensor collector uses. */
public class SensorDataFilter extends SensorWindowFilter {
}
