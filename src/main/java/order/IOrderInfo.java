package order;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

/** What the platform reads from a serving order, whatever the order model behind it. */
public interface IOrderInfo {

    String cityId();

    boolean isCanceled();

    boolean isServingStatus();

    boolean isBeforeStart();

    boolean isBeforeEnd();

    boolean isTripOver();

    boolean isNewOrderData();

    boolean isPendingAccept();

    boolean isBooking();

    boolean isTravelStarted();

    boolean isInTrip();

    boolean needRecord();

    boolean isTravelFinished();

    boolean isTravelOrder();

    String getBaseProductId();

    int getImProductId();

    boolean isPaid();

    boolean isTripFinished();

    boolean isAutoOrder();

    boolean isSpecialOrder();

    boolean isImAvailable();

    String getNickName();

    String getPassengerHeadUrl();

    String getPhone();

    String getOrderId();

    int getOrderType();

    int getBusinessId();

    String getStriveCarLevel();

    int getSid();

    String getDriverBindData();

    boolean isStarted();

    String getRemark();

    String getImSecretKey();

    long getImPassengerId();

    long getDriverId();

    int getStatus();

    int getImTextBackground();

    int getBusinessStatus();

    boolean isCrossCity();

    boolean isCompleted();

    String getExtraInfo();

    String getBrandName();

    String getBrandColor();

    String getTravelId();

    MapServiceProvider.Poi getFromPoi();

    MapServiceProvider.Poi getToPoi();

    List<MapServiceProvider.Poi> getStopoverPois();

    String getDriverToken();

    int getOrderCategory();

}
