package ca;

/** The bubble image of a custom navigation event (passed to listeners; no member is read). */
public class BubbleBitmapParams {
}
