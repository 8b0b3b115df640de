package com.peltelin.driver.order_serving.traveldetail.model;

public class TripInfoModel {

    public final NTripInfoResponse tripInfoResponse;

    public TripInfoModel(NTripInfoResponse tripInfoResponse) {
        this.tripInfoResponse = tripInfoResponse;
    }

    /**
     * May return null when the model was built without a response.
     */
    public NTripInfoResponse getTripInfoResponse() {
        return tripInfoResponse;
    }

    /**
     * Returns null when either the response or its data is missing, so callers must check before
     * use.
     */
    public NTripInfoResponse.TravelDetail getTravelDetail() {
        if (tripInfoResponse != null && tripInfoResponse.travel_list != null) {
            return tripInfoResponse.travel_list;
        }
        return null;
    }

}
