package x;

/** Something drawn on the map that an element store keeps per channel (a marker, a line, ...). */
public interface Element {
}
