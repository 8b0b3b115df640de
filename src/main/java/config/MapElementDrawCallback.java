package config;

import java.util.List;

import element.MapElement;

/** Told what a map element scene drew, or that drawing failed. */
public interface MapElementDrawCallback {
    void onElementsDrawn(List<MapElement> elements);

    void onDrawFailed();
}
