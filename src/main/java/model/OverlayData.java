package model;

/** An overlay of the navigation map (the navigation view contract hands it on; no member is read). */
public class OverlayData {
}
