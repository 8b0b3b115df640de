package ca;

/**
 * Plain holder; fields are public and mutable.
 */
public class OrderInfo {
    public String orderId;
    public String bizType;
    public int scene;

    public OrderInfo(String orderId, String bizType, int scene) {
        this.orderId = orderId;
        this.bizType = bizType;
        this.scene = scene;
    }
}
