// Stand-in for the VDR (dead-reckoning) SDK's order state: the order and driver state (nothing in the app tells it one yet).
package vdr;

public final class OrderState {
    public static volatile String mOrderId = "";
    public static volatile int mDriverState;

    private OrderState() {
    }
}
