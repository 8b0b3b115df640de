package f7;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class PositionInfo {
    public int fromAccuracy;

    public LatLng fromPoint;
    public float fromAngle;
    public LatLng toPoint;
    public float dromVelocity;
    public String curRouteid; // 当前的路线id

    public List<LatLng> passedPoint;
    /**
     * Last attached navigation info carried along with the position.
     */
    public navigation.AttachedInfo lastAttached;

    //加密
    public byte[] encrypted_param = null;
    /**
     * Held as an int, separately from the float angle fields.
     */
    public int yaw;
}
