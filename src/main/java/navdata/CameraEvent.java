package navdata;

/** A speed camera ahead (the navigation view contract hands it on; no member is read). */
public class CameraEvent {
}
