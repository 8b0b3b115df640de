package navigation;

/** The bubble of a navigation target (passed to listeners; no member is read). */
public class BubbleBitmapParams {
}
