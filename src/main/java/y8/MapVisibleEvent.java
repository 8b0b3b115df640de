package y8;

/** Posted on the event bus when the page's map is shown or hidden. */
public class MapVisibleEvent {
    private final boolean visible;

    public MapVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
