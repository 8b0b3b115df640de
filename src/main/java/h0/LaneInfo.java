package h0;

import android.graphics.Bitmap;

import com.didi.common.map.model.LatLng;

/**
 * Lane guidance entry; mapPoint and laneBitmap stay null until filled in.
 */
public class LaneInfo {
    public int startIndex;
    public String lane;
    public String flag;

    public LatLng mapPoint = null; // 地图坐标
    public Bitmap laneBitmap = null; // 车道图片
}
