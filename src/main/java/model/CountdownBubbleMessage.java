package model;

/** A bubble counting down (countdown: ticks of one second left); a tap opens its URL, if it has one. */
public class CountdownBubbleMessage extends BubbleMessage {
    private final long countdown;
    private String url;

    public CountdownBubbleMessage(String id, long countdown, String text, int type, int priority) {
        super(id, text, type, priority);
        this.countdown = countdown;
    }

    public long getCountdown() {
        return countdown;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
