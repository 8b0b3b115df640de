package servingapi;

import java.util.List;

import order.ServingOrder;

/** The orders the serving part holds. */
public interface ServingOrderProvider {

    boolean containsOrder(String oid);

    String getTravelId(String orderId);

    String getSerialOrderId(String orderId);

    void removeOrder(String orderId);

    String getCurrentOrderId();

    String getAvailableOrderId();

    List<? extends ServingOrder> getOrdersByTravelId(String travelId);

    String getTravelOrderId(String travelId);

    ServingOrder getCurrentOrder();

    ServingOrder getAvailableOrder();

    void putSerialOrderId(String oid, String serialOid);

    ServingOrder getOrder(String orderId);

    String getLatestOrderId();

    ServingOrder getLatestOrder();

    String getCancelPageOrderId();
}
