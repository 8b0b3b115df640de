package model;

/** The road being driven (the navigation view contract hands it on; no member is read). */
public class RoadInfo {
}
