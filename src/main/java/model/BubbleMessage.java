package model;

/** A bubble to show over the map: its kind (1 static, 2 countdown), priority (higher wins), id and text. */
public abstract class BubbleMessage {
    private final String id;
    private final String text;
    private final int type;
    private final int priority;

    protected BubbleMessage(String id, String text, int type, int priority) {
        this.id = id;
        this.text = text;
        this.type = type;
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }
}
