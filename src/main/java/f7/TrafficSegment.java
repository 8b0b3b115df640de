package f7;

import com.didi.map.outer.model.LatLng;

public class TrafficSegment {
    public LatLng startPoint;
    public LatLng endPoint;
    public int startIndex;
    public int endIndex;
    public int status;
    /**
     * Both ratios start at 0 unless the loader sets them.
     */
    public int startRatio = 0;
    public int endRatio = 0;
}
