package h0;

/**
 * Fields stay public and can change after construction.
 */
public class OrderContext {
    public String orderId;
    public String bizType;
    public int scene;

    public OrderContext(String orderId, String bizType, int scene) {
        this.orderId = orderId;
        this.bizType = bizType;
        this.scene = scene;
    }
}
