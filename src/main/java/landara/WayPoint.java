package landara;

import com.didi.common.map.model.LatLng;

/**
 * Description: 路线路经点
 */
public class WayPoint {

    public LatLng point = null;

    //途经点在路线上的索引点
    public int coorIndex = 0;
    /**
     * -1 means no pass point index has been set.
     */
    public int passPointIndex = -1;
}
