package mapapi;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Marker-type object that can redraw itself on demand through update.
 */
public interface Refreshable extends OverlayMarker {
    void update() throws MapNotExistApiException;
}
