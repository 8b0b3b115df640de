// Stand-in for the map POI-select layer's destination request info (a RequestInfo for the drop-off points).
package es;

public class DestinationRequestInfo extends RequestInfo {
}
