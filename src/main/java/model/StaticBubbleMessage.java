package model;

/** A bubble with an icon and a background that stays until replaced. */
public class StaticBubbleMessage extends BubbleMessage {
    private final int iconResId;
    private final int backgroundResId;

    public StaticBubbleMessage(int iconResId, int backgroundResId, String id, String text, int type, int priority) {
        super(id, text, type, priority);
        this.iconResId = iconResId;
        this.backgroundResId = backgroundResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }
}
