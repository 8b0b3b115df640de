package model;

/** The info of a navigation (the navigation view contract hands it on; no member is read). */
public class NaviInfo {
}
