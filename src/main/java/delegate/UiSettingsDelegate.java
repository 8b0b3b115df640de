package delegate;

import android.widget.RelativeLayout;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/** A map engine's gesture and control settings, as the map calls it. */
public interface UiSettingsDelegate {
    void setLogoPosition(int position);

    void setLogoMargins(int left, int top) throws MapNotExistApiException;

    void setMapMargins(int bottomMargin, int leftMargin, int topMargin, int rightMargin, int anchor) throws MapNotExistApiException;

    void setMaxZoomLevel(int maxZoom) throws MapNotExistApiException;

    void setLogoBottomMargin(int margin);

    boolean isScrollGesturesEnabled() throws MapNotExistApiException;

    void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setMapType(int miniMapType);

    void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isLogoEnabled();

    boolean isCompassVisible() throws MapNotExistApiException;

    void setLogoLayoutParams(RelativeLayout.LayoutParams params);

    boolean isZoomGesturesEnabled() throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException;

    void setScaleAndLogoMode(int anchor);

    void setScaleControlsEnabled(boolean enabled) throws MapNotExistApiException;

    void setScaleViewLeft(int left);

    void setScaleViewBottom(int bottom);

    void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    void setMapMarginsAll(int bottom, int left, int top, int right, int anchor) throws MapNotExistApiException;

    boolean isRotateGesturesEnabled() throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    void setCompassVisible(boolean visible) throws MapNotExistApiException;

    void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException;

    void setMinZoomLevel(int minZoom) throws MapNotExistApiException;

    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;
}
