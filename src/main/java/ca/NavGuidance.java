package ca;

/** The guidance a route detail was taken with (held with the detail; no member is read). */
public class NavGuidance {
}
