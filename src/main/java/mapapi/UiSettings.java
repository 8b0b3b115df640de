package mapapi;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * A map UI controller. This class can be used to set which the gestures are enabled.
 */
public interface UiSettings {
    // 比例尺距离父view的左间距
    void setScaleViewLeft(int left);
    // 比例尺距离父view底部的位置
    void setScaleViewBottom(int bottom);
    /**
     * 设置地图logo(隐藏,显示)
     */
    void setLogoMode(int mode);
    /**
     * 设置指南针和logo显示位置
     */
    void setScaleAndLogoMode(int mode);
    /**
     * 设置logo地图左边上方的位置
     */
    void setLogoPosition(int type);
    /**
     * Many setters below declare MapNotExistApiException, raised when no underlying map is there
     * to act on.
     */
    boolean isLogoVisible();

    /**
     * Sets whether zooming gestures are enabled or disabled.
     *
     * @param enabled true if zooming gestures are enabled, false otherwise.
     */
    void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Returns whether zooming gestures are enabled.
     */
    boolean isZoomGesturesEnabled() throws MapNotExistApiException;

    /**
     * Sets whether tilting gestures are enabled or disabled.
     *
     * @param enabled true if tilting gestures are enabled, false otherwise.
     */
    void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Sets whether rotating of the map via touch gestures is enabled or disabled.
     *
     * @param enabled true if rotating gestures are enabled, false otherwise.
     */
    void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isRotateGesturesEnabled() throws MapNotExistApiException;

    /**
     * Returns whether the zoom controls functionality is enabled on the UI.
     */
    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    boolean isCompassEnabled() throws MapNotExistApiException;

    /**
     * Enables or disables the traffic data layer.
     */
    void setTrafficEnabled(boolean enabled) throws MapNotExistApiException;

    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isIndoorSwitchEnabled() throws MapNotExistApiException;

    void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;


    void setScaleViewVisible(final boolean visible) throws MapNotExistApiException;

    void setMyLocationButtonEnabled(final boolean enabled) throws MapNotExistApiException;

    void setCompassEnabled(final boolean enabled) throws MapNotExistApiException;

    void setCompassAlign(int type);

    void setCompassVisible(final boolean visible) throws MapNotExistApiException;

    void setZoomControlsLayout(final RelativeLayout.LayoutParams layoutParams);

    /**
     * The trailing duration goes with the margins call; its unit is not fixed by this interface.
     */
    void setMapMargins(int left, int top, int right, int bottom, int duration) throws MapNotExistApiException;


    void setLogoVisible(boolean visible) throws MapNotExistApiException;

    /**
     * Padding takes a level argument besides the four edges; its meaning is left to
     * implementations.
     */
    void setPadding(int left, int top, int right, int bottom, int level) throws MapNotExistApiException;

    /**
     * Min and max zoom are set separately, so callers must keep the pair consistent themselves.
     */
    void setMaxZoomLevel(int maxZoom) throws MapNotExistApiException;

    void setMinZoomLevel(int minZoom) throws MapNotExistApiException;

    void setLogoMargins(int x, int y) throws MapNotExistApiException;

}
