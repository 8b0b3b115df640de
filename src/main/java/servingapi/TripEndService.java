package servingapi;

import android.content.Context;

/** Opens and closes the trip-end page. */
public interface TripEndService {

    void openTripEnd(Context context, int scene, String orderId, String travelId);

    void finishTripEnd(boolean needStartOff);
}
