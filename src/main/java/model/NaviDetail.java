package model;

/** The detail of a navigation (the navigation view contract hands it on; no member is read). */
public class NaviDetail {
}
