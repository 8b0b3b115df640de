package com.peltelin.driver.order_serving.modifydestination.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;

import java.io.Serializable;
import java.util.List;

/**
 * Outcome of a destination change: whether it was accepted and, if so, the new destination and
 * stopovers. Carried in the "dataModel" extra of action_destination_modified_by_passenger.
 */
public class ModifyDestinationResultModel implements Serializable {

    @SerializedName("oid")
    public String oid;

    @SerializedName("update_id")
    public String updateId;

    @SerializedName("is_accept")
    public boolean isAccept;

    /** Kind of change (destination, stopover), passed on with the route change. */
    @SerializedName("update_type")
    public int updateType;

    @SerializedName("to_lat")
    public double toLat;

    @SerializedName("to_lng")
    public double toLng;

    @SerializedName("to_address")
    public String toAddress;

    @SerializedName("to_poi_id")
    public String toPoiId;

    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;

    @Override
    public String toString() {
        return "ModifyDestinationResultModel{oid=" + oid + ", updateId=" + updateId + ", isAccept=" + isAccept
                + ", to=" + toAddress + '(' + toLat + ',' + toLng + ")}";
    }
}
