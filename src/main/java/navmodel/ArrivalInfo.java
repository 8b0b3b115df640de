package navmodel;

/** Arrival info of a navigation (the navigation view contract hands it on; no member is read). */
public class ArrivalInfo {
    /** The place arrived at. */
    public static class Place {
    }
}
