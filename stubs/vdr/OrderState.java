// Stand-in for the VDR (dead-reckoning) SDK's order state: the order and driver state it was last told.
package vdr;

public final class OrderState {
    public static volatile String mOrderId = "";
    public static volatile int mDriverState;

    private OrderState() {
    }

    public static void update(String orderId, int driverState) {
        mOrderId = orderId == null ? "" : orderId;
        mDriverState = driverState;
    }
}
