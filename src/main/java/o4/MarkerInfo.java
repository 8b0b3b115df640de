package o4;

/** The car marker the navigation asks to show (passed to listeners; no member is read). */
public class MarkerInfo {
}
