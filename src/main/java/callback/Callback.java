package callback;

import data.CallbackData;

public interface Callback {

    /**
     * Invoked with a result code and the data produced for it; the code's meaning is set by the
     * caller.
     */
    void onCallback(int code, CallbackData data);
}
