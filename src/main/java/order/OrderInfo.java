package order;

/**
 * The order context of an address (POI) correction report; each value is read when the report is
 * sent, null when the caller has none.
 */
public interface OrderInfo {
    String getBizType();

    String getOrderID();

    String getTravelID();

    String getRouteID();

    String getOrderStatus();

    String getLatitude();

    String getLongitude();

    String getDirection();

    String getSource();

    String getSessionId();

    String getChannel();

    String getOrderType();

    String getExtra();
}
