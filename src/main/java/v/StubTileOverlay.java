package v;

import a5.OverlayItem;

import java.util.List;

import delegate.TileOverlayDelegate;

/**
 * No-op tile overlay; updateData discards its items and no tiles are drawn.
 */
public class StubTileOverlay implements TileOverlayDelegate{

    /**
     * Both string arguments are ignored, so any value, including null, is accepted.
     */
    public StubTileOverlay(String hideHealSide, String outofRangeTec) {
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public void remove() {

    }

    /**
     * The list is not read, so empty, null or duplicate items make no difference.
     */
    @Override
    public void updateData(List<OverlayItem> items) {

    }
}
