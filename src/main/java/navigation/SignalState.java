package navigation;

/** The state of the GPS signal as the navigation sees it (passed to listeners; no member is read). */
public class SignalState {
}
