// Stand-in for the map POI-select layer's location source handed to the departure store (nothing in the tree asks it anything).
package es;

public interface LocationProvider {
}
