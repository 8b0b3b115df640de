package rc0;

/**
 * Receives events made of a numeric event id and a string of parameters.
 */
public interface EventCallback {

    public void onEvent(int eventId, String params);
}
