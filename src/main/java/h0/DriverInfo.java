package h0;

/**
 * Plain holder for driver identity fields.
 */
public class DriverInfo {
    public long driverId;
    public String driverTicket;
    public String traverId;
    public String driverPhoneNumber;
}
