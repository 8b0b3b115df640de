package v;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import delegate.UiSettingsDelegate;

/**
 * No-op UI settings; gesture, logo, compass and margin calls change nothing, and every query
 * reports false.
 */
public class StubUiSettings implements UiSettingsDelegate {

    /**
     * The key is ignored, so any value, including null, is accepted.
     */
    public StubUiSettings(String apiKey) {
    }

    @Override
    public void setLogoPosition(int position) {

    }

    @Override
    public void setLogoMargins(int left, int top) throws MapNotExistApiException {

    }

    /**
     * Argument order is bottom, left, top, right, then anchor, which differs from the usual
     * left-top-right-bottom order; nothing is applied either way.
     */
    @Override
    public void setMapMargins(int bottomMargin, int leftMargin, int topMargin, int rightMargin, int anchor) throws MapNotExistApiException {

    }

    /**
     * Zoom limits are not stored or checked, so a minimum above the maximum is accepted without
     * error.
     */
    @Override
    public void setMaxZoomLevel(int maxZoom) throws MapNotExistApiException {

    }

    @Override
    public void setLogoBottomMargin(int margin) {

    }

    /**
     * Reports false even after setScrollGesturesEnabled(true), because the flag is never stored.
     */
    @Override
    public boolean isScrollGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * The parameter is named miniMapType but the value is simply ignored.
     */
    @Override
    public void setMapType(int miniMapType) {

    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * Always false; the logo is reported as disabled whatever logo setters were called.
     */
    @Override
    public boolean isLogoEnabled() {
        return false;
    }

    @Override
    public boolean isCompassVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setLogoLayoutParams(RelativeLayout.LayoutParams params) {

    }

    @Override
    public boolean isZoomGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * Does not change what the individual gesture queries return; each one stays false.
     */
    @Override
    public void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setCompassEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setScaleAndLogoMode(int anchor) {

    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setScaleViewLeft(int left) {

    }

    @Override
    public void setScaleViewBottom(int bottom) {

    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * Same argument order as setMapMargins, and likewise has no effect.
     */
    @Override
    public void setMapMarginsAll(int bottom, int left, int top, int right, int anchor) throws MapNotExistApiException {

    }

    @Override
    public boolean isRotateGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isZoomControlsEnabled() throws MapNotExistApiException {
        return false;
    }

    /**
     * isCompassVisible still returns false after this call.
     */
    @Override
    public void setCompassVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setMinZoomLevel(int minZoom) throws MapNotExistApiException {

    }

    @Override
    public void setIndoorEnabled(boolean enabled) throws MapNotExistApiException {

    }
}
