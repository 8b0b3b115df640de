package mapapi;

/** A marker the map pieces hold: its item on the map and the option it was made from. */
public class MarkerHandle {

    /** Told of a tap on the marker (and where on its image, for a tap). */
    public interface ClickListener {
        void onClick();

        void onTap(float x, float y);
    }

    private final MarkerItem item;
    private CollisionOption option;

    public MarkerHandle(MarkerItem item) {
        this.item = item;
    }

    public MarkerItem getItem() {
        return item;
    }

    public CollisionOption getOption() {
        return option;
    }

    public void setOption(CollisionOption option) {
        this.option = option;
    }
}
