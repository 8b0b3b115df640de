package guidance;

/** The guidance status the navigation reports (passed to listeners; no member is read). */
public class GuideStatus {
}
