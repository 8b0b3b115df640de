package model;

/** A bubble counting down (countdown: ticks of one second left). */
public class CountdownBubbleMessage extends BubbleMessage {
    private final long countdown;

    public CountdownBubbleMessage(String id, long countdown, String text, int type, int priority) {
        super(id, text, type, priority);
        this.countdown = countdown;
    }

    public long getCountdown() {
        return countdown;
    }

    /** The page a tap opens: none of the countdowns the dispatcher makes has one. */
    public String getUrl() {
        return null;
    }
}
