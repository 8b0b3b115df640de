package model;

/** A label on the route (the navigation view contract hands it on; no member is read). */
public class LabelData {
}
