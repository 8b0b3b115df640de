package navdata;

/** A kind of road facility (the navigation view contract hands it on; no member is read). */
public class FacilityType {
}
