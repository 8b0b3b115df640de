package area;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.RpcPoi;

/**
 * Both fields are filled by Gson from the JSON keys center_pos and radius; a missing key leaves
 * null or 0.
 */
public class CircleArea {

    /**
     * 圆心位置
     */
    @SerializedName("center_pos")
    public RpcPoi centerPos;

    /**
     * 半径
     */
    @SerializedName("radius")
    public int radius;
}
