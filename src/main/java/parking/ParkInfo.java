package parking;

/** A no-parking stretch the navigation reports (passed to listeners; no member is read). */
public class ParkInfo {
}
