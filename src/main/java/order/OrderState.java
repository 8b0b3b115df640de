package order;

/**
 * The billing state of the order being served, as the coordinate report needs it: its status,
 * whether its meter runs, is paid or is over, and the ids its billing points are kept under (the
 * order id, or the travel id of a carpool order).
 */
public final class OrderState {
    /** Order status while the meter runs (trip in progress). */
    public static final int STATUS_IN_TRIP = 4;

    private final IOrderInfo order;

    public OrderState(IOrderInfo order) {
        this.order = order;
    }

    public int getOrderStatus() {
        return order.getStatus();
    }

    public boolean isBilling() {
        return order.getStatus() == STATUS_IN_TRIP;
    }

    public boolean isSettled() {
        return order.isPaid();
    }

    public boolean isFinished() {
        return order.isCompleted();
    }

    public boolean isCarpool() {
        return order.isTravelOrder();
    }

    public String getTrackId() {
        return order.getOrderId();
    }

    public String getCarpoolTrackId() {
        return order.getTravelId();
    }
}
