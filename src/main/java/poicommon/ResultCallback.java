package poicommon;

import java.io.IOException;

/** Result of an address SDK call: the answer, or the I/O failure. */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(IOException e);
}
