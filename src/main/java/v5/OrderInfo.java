package v5;

/**
 * Description: 订单信息
 */
public interface OrderInfo {
    /**
     * 订单id
     */
    String getOrderId();
}
