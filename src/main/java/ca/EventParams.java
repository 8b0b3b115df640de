package ca;

/** The parameters of a custom navigation event (passed to listeners; no member is read). */
public class EventParams {
}
