package ca;

/** Hears the navigation of the map controller (set on it; no member is called). */
public interface NaviEventListener {
}
