package mapapi;

import com.didi.common.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** How a collision marker is made: where, its candidate images, its priority (higher stays), type and z-index. */
public class CollisionOption {
    public LatLng position;
    public List<AnchorBitmap> anchorBitmaps = new ArrayList<>();
    public int priority;
    public int type = 256;
    public int zIndex;
    public boolean clickable = true;
}
