package mapapi;

import com.didi.common.map.model.MapMarker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * Keyed collection of markers; items can be addressed either by MapMarker or by string id.
 */
public interface OverlayStore extends BaseOverlay {
    void setClearable(final boolean clearable) throws MapNotExistApiException;

    /**
     * The boolean result reports whether the item was accepted.
     */
    boolean addItem(MapMarker item, MarkerOptions location) throws MapNotExistApiException;

    boolean putItem(String id, MarkerOptions location) throws MapNotExistApiException;

    void addItems(List<MapMarker> items) throws MapNotExistApiException;

    void removeItem(MapMarker item) throws MapNotExistApiException;

    void removeItemById(String id) throws MapNotExistApiException;

    boolean hasItem(MapMarker item) throws MapNotExistApiException;

    boolean containsKey(String id) throws MapNotExistApiException;

    List<String> getKeys() throws MapNotExistApiException;

    /**
     * Sets an enabled flag on the item stored under id; the result reports whether it applied.
     */
    boolean setFlag(String id, boolean enabled) throws MapNotExistApiException;

    boolean isItemSelected(MapMarker item) throws MapNotExistApiException;

    boolean isItemEnabledById(String id) throws MapNotExistApiException;

    void setAllItemsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean setItemEnabled(MapMarker item, boolean enabled) throws MapNotExistApiException;

}
