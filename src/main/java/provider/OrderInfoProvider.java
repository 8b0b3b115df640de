package provider;

/** Gives the voice assistant the current order. */
public interface OrderInfoProvider {
    String getOrderId();
}
