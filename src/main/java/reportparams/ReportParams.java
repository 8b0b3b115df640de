package reportparams;

/**
 * The order and scene context a one-key road report is sent with; every value is read when the
 * report is made, as text ("" when the caller has none).
 */
public interface ReportParams {
    String getDriverId();

    String getPassengerId();

    String getCityId();

    String getSceneType();

    String getOrderType();

    String getOrderID();

    String getOrderStatus();

    String getLatitude();

    String getLongitude();

    String getDirection();

    String getRouteID();

    String getTravelID();

    String getExtra();
}
