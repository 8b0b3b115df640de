// Stand-in for the entrance-card SDK's card callback: the card is closed or hidden, and asked whether it shows.
package entrancecard;

public interface EntranceCardCallback {
    void onClose();

    void onHide();

    boolean isVisible();
}
