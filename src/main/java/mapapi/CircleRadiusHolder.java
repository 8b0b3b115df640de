package mapapi;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Overlay exposing only a float radius, unlike Circle's double setter.
 */
public interface CircleRadiusHolder extends BaseOverlay {
    void setRadius(float radius) throws MapNotExistApiException ;
}
