package lf0;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/** The area a departure pin may be dragged in, given by its centre POI. */
public class DragBorderInfo implements Serializable {
    @SerializedName("center_pos")
    public RpcPoi centerPos;

    @Override
    public String toString() {
        return "DragBorderInfo{centerPos=" + centerPos + "}";
    }
}
