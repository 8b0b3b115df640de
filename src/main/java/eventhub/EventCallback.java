package eventhub;

public interface EventCallback {

    /**
     * Arguments follow EventHub.dispatch: optional string data plus a byte slice.
     */
    void onEvent(String eventName, String data,
                 byte[] byteData, int offset, int length);
}
