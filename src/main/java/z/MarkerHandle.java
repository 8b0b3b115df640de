package z;

/** A marker kept in an element store (ce0.ElementStore) under its channel. */
public interface MarkerHandle extends x.Element {
}
