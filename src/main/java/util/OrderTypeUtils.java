package util;

/** The kind of order the map router shows (the order id kind it was given). */
public final class OrderTypeUtils {
    private static String orderType;

    private OrderTypeUtils() {
    }

    public static void setOrderType(String type) {
        orderType = type;
    }
}
