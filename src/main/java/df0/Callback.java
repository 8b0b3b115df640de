package df0;

import java.io.IOException;

/** Result of a departure-panel request: the answer, or the I/O error. */
public interface Callback<T> {

    void onSuccess(T result);

    void onError(IOException exception);
}
