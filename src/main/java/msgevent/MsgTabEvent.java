package msgevent;

/** New messages (count) arrived in a message tab (sticky on the event bus). */
public final class MsgTabEvent {

    public final int tabType;
    public final int count;

    public MsgTabEvent(int tabType, int count) {
        this.tabType = tabType;
        this.count = count;
    }
}
