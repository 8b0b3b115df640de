package bubble;

/** A message bubble of the assistant window: its id, its text and when it expires (0: never). */
public class BubbleInfo {
    public final String id;
    public final String text;
    public final long expireAtMillis;

    public BubbleInfo(String id, String text, long expireAtMillis) {
        this.id = id;
        this.text = text;
        this.expireAtMillis = expireAtMillis;
    }

    public boolean isExpired(long nowMillis) {
        return expireAtMillis > 0 && nowMillis >= expireAtMillis;
    }
}
