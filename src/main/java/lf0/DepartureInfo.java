package lf0;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/** The pickup area of a departure: its centre POI and radius in metres. */
public class DepartureInfo implements Serializable {
    @SerializedName("center_pos")
    public RpcPoi centerPos;
    @SerializedName("radius")
    public float radius;
}
