// Stand-in for the map POI-select layer's marker listener (a departure layer's listeners; nothing in the tree calls one).
package ns;

public interface MarkerListener {
}
