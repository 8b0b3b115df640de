package yy;

/**
 * Callback that reports a count and a text message.
 */
public interface StoreCallback {

  void onCount(int count);
  void onMessage(String message);

}
