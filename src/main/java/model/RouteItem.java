package model;

/** A route in a route list (the navigation view contract hands it on; no member is read). */
public class RouteItem {
}
