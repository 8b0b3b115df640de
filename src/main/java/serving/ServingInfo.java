package serving;

/** Who and what the serving page serves: the order, its travel and the driver. */
public class ServingInfo {

    private final String orderId;
    private final String travelId;
    private final String driverId;

    public ServingInfo(String orderId, String travelId, String driverId) {
        this.orderId = orderId;
        this.travelId = travelId;
        this.driverId = driverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTravelId() {
        return travelId;
    }

    public String getDriverId() {
        return driverId;
    }
}
