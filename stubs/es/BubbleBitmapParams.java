// Stand-in for the map POI-select layer's pin bubble parameters (handed from the departure controller to its layer as they are).
package es;

public class BubbleBitmapParams {
}
