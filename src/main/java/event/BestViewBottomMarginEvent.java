package event;

/** The map's best view keeps this many px clear at the bottom (posted on the event bus). */
public class BestViewBottomMarginEvent {
    public final int bottomMargin;

    public BestViewBottomMarginEvent(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
