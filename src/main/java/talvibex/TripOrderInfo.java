package talvibex;

/**
 * Read-only view of a trip order; every field is exposed as a String, including the coordinates.
 */
public interface TripOrderInfo {
   String getOrderID();

   String getRouteID();

   String getTravelID();

   String getDirection();

   @Deprecated
   String getLongitude();

   @Deprecated
   String getLatitude();

   String getOrderStatus();

   String getOrderType();

   String getProductId();

   String getCityId();

   String getUserId();

   String getSceneId();

   String getBizType();
}
