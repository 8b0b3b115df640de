package ca;

/** A navigation marker that was tapped (passed to listeners; no member is read). */
public class MarkerInfo {
}
