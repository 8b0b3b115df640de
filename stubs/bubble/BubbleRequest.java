// Stand-in for the bubble SDK's card request: a bubble type and the callback of its card.
package bubble;

public class BubbleRequest {
    public final String type;
    public final BubbleCallback callback;

    public BubbleRequest(String type, BubbleCallback callback) {
        this.type = type;
        this.callback = callback;
    }
}
