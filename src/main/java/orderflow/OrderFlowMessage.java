package orderflow;

/** A message of the order flow: the order's status and its business id. */
public class OrderFlowMessage {
    private final int status;
    private final int businessId;

    public OrderFlowMessage(int status, int businessId) {
        this.status = status;
        this.businessId = businessId;
    }

    public int getStatus() {
        return status;
    }

    public int getBusinessId() {
        return businessId;
    }
}
