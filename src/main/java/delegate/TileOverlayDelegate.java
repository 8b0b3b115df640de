package delegate;

import a5.OverlayItem;
import java.util.List;

/** A map engine's tile overlay, as the map calls it. */
public interface TileOverlayDelegate {
    String getId();

    void remove();

    void updateData(List<OverlayItem> items);
}
