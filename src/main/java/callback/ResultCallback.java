package callback;

import java.io.IOException;

/** Result of an address request: the answer, or the I/O error. */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(IOException e);
}
