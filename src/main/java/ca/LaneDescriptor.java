package ca;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

/**
 * 车道类
 */
public class LaneDescriptor {

    public int startIndex;

    public LatLng mapPoint = null;

    public long linkId;

    public Bitmap laneBitmap = null;

    public String lane;

    public String flag;

    public String newFlag;

    public String property;

    public String recommendFlag;

    public int laneCount;

    public int emptyCount;

    public int recommendState;

    public int id;

    @Override
    public String toString() {
        // Omits lane and laneBitmap.
        return "NavigationLaneDescriptor{ " + startIndex + "," + mapPoint + "," + flag + "," + newFlag + "," + property + "," + laneCount + "," + emptyCount + "," + linkId + "," + id + "," + recommendFlag + "," + recommendState + "}";
    }
}
