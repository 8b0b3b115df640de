package guide;

/** The steps of a card's collection flow. */
public final class GuideFlow {
    private GuideFlow() {
    }

    /** One step: capture, confirm or upload. */
    public enum Step {
        CAPTURE,
        CONFIRM,
        UPLOAD
    }
}
