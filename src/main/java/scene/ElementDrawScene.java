package scene;

import config.MapElementDrawInputConfig;

/** A scene that draws map elements (e.g. the parking line) for an order. */
public interface ElementDrawScene {
    void draw(MapElementDrawInputConfig config);
}
