package f7;

public class DriverInfo {
    public long     driverId;
    public String   traverId;
    public String   driverPhoneNumber;
    /**
     * Plain data holder with public fields; every field starts at its default until a caller sets
     * it.
     */
    public String   driverTicket;

}
