package callback;

import android.os.Bundle;

/** Receives the result of a payment capacity query: its result code and extra data. */
public interface CapacityResultListener {
    void onResult(int code, Bundle data);
}
