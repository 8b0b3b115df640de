package msgevent;

/** The unread count of a message tab changed by delta. */
public final class UnreadChangeEvent {

    public final int tabType;
    public final int delta;

    public UnreadChangeEvent(int tabType, int delta) {
        this.tabType = tabType;
        this.delta = delta;
    }
}
