package model;

/** The routes offered for a navigation (the navigation view contract hands it on; no member is read). */
public class RouteSet {
    /** One entry of the set. */
    public static class Entry {
    }
}
