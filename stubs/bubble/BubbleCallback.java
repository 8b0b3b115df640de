// Stand-in for the bubble SDK's card callback: the manager hides or closes a card and asks whether it shows.
package bubble;

public interface BubbleCallback {
    void onHide();

    void onClose();

    boolean isVisible();
}
