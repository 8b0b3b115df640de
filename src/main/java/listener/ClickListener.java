package listener;

/** Told of a tap on a map element (marker or ground overlay); handed to the map engine only. */
public interface ClickListener {
}
