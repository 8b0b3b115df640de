package u2;

import com.didi.map.outer.model.LatLng;

/*仅用于点平滑的点*/
public class AnglePoint {
    /**
     * Position of the point fed to the smoother.
     */
    public LatLng point;
    /**
     * Heading in degrees.
     */
    public float angle;//朝向
}
