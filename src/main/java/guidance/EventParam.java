package guidance;

/** A navigation event a listener is asked to check (passed to listeners; no member is read). */
public class EventParam {
}
