package navigation;

/** A guidance item of the navigation (passed to listeners; no member is read). */
public class GuideInfo {
}
