package mapapi;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * Common read view of a map overlay: id, draw order, visibility, tag, options and its geographic
 * points.
 */
public interface Overlay {
    String getId();

    int getZIndex();

    void setZIndex(int zIndex);

    boolean isVisible();

    void setVisible(boolean isVisible);

    Object getTag();

    OverlayOptions getOptions();

    void setOptions(OverlayOptions options);

    boolean isClickable();

    List<LatLng> getPoints();

}
